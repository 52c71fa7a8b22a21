/*
 * Holds two top-level helpers. One renders a byte sequence as a printable, escaped string. The
 * other remembers a Compose State built from a scroll check on its receiver.
 */
@file:JvmName("j1_2")

package com.google.crypto.tink.shaded.protobuf

import androidx.camera.core.impl.e0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import bs.d_2
import app.ui.effects.ScrollCanScrollCheck
import z0.i0_2

@JvmField
val a = arrayOf<d_2>()

/**
 * Reads bytes.size() and bytes.a(i) for each index. Each value is masked to 0..255 before octal
 * output, so a negative byte such as -1 prints as \377.
 */
fun a(bytes: i_2): String {
    val builder = StringBuilder(bytes.size())
    for (i in 0 until bytes.size()) {
        // Quotes, backslash and named control characters get C-style escapes, and 32..126 pass
        // through unchanged. Anything else becomes three octal digits taken from bits 7-6, 5-3 and
        // 2-0, so 200 gives \310.
        when (val ch = bytes.a(i).toInt()) {
            '\\'.code -> { builder.append("\\\\") }
            '\''.code -> { builder.append("\\'") }
            '"'.code -> { builder.append("\\\"") }
            '\u0007'.code -> { builder.append("\\a") }
            '\b'.code -> { builder.append("\\b") }
            '\t'.code -> { builder.append("\\t") }
            '\n'.code -> { builder.append("\\n") }
            '\u000b'.code -> { builder.append("\\v") }
            '\u000c'.code -> { builder.append("\\f") }
            '\r'.code -> { builder.append("\\r") }
            in 32..126 -> { builder.append(ch.toChar()) }
            else -> {
                // Three-digit octal escape
                builder
                    .append('\\')
                    .append((48 + (0xFF and (0xFF and ch).ushr(6)).toChar().code).toChar())
                    .append((48 + (7 and (0xFF and ch).ushr(3))).toChar())
                    .append((48 + (7 and ch)).toChar())
            }
        }
    }
    return builder.toString()
}

/**
 * remember is keyed only on the receiver, so the State is rebuilt when the receiver changes but
 * not when reverseScrolling alone changes.
 */
@Composable
fun i0_2.b(
    reverseScrolling: Boolean = false
): State<Boolean> = remember(this) { e0_2.f(ScrollCanScrollCheck(this, reverseScrolling)) }
