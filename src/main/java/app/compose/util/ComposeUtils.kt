/*
 * Groups small helpers: packing two floats into one Long, a state check with a formatted message,
 * a Modifier extension for an overscroll effect, and a composable that builds a snapshot state. It
 * also overrides a() for supertype mapping.
 */
package app.compose.util

import at.h_2

import bv.q_2
import bv.u_2

import nu.m_2

import ot.v_2

import ru.e0_2

import u0.o1_2

import y1.g_2
import y1.i_2
import y1.l_2

import yr.w_2

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable

object ComposeUtils : WarningLevel, zu.a_2.c_2 {
    fun packFloats(val1: Float, val2: Float): Long {
        val v1 = val1.toBits().toLong()
        val v2 = val2.toBits().toLong()

        // The mask keeps a negative bit pattern in v2 from sign-extending over the high half. For
        // example, packFloats(1f, -2f) puts 0x3F800000 in the high 32 bits. The bits of -2f widen
        // to 0xFFFFFFFFC0000000, and the mask trims them to 0xC0000000, giving 0x3F800000C0000000.
        return (v1 shl 32) or (v2 and 0xFFFFFFFFL)
    }

    fun checkArgument(condition: Boolean, messageFormat: String, vararg args: Any?) {
        // check throws IllegalStateException when condition is false. The message is formatted
        // only in that case, because the lambda is evaluated lazily.
        check(condition) { messageFormat.format(*args) }
    }

    fun resolveDefault(m: m_2): zt.e_2 {
        m.d()
        return zt.e_2.g
    }

    fun Modifier.applyOverscroll(overscrollEffect: o1_2): Modifier {
        return then(overscrollEffect.a())
    }

    @Composable
    fun rememberSnapshotState(): g_2 {
        val state = y1.e_2.a(emptyArray(), g_2.d, null, i_2.t) as g_2
        state.c = l_2.a_5.current
        return state
    }

    // Lazily maps the supertypes of the given descriptor.
    override fun a(node: Any): Iterable<*> {
        val descriptor: h_2 = node as at.e_2
        val supertypes: Collection<e0_2> = descriptor.i().b()
        return q_2(u_2.s(w_2.D(supertypes), v_2.t))
    }
}
