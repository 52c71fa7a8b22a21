package app.ui.shadow

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.emoji2.text.EmojiCompat

import buffer.DataBuffer

import java.io.EOFException
import java.lang.reflect.Type
import java.text.BreakIterator

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException

import layout.SizeChangeModifier

import lookup.rawClassOf
import lookup.serializerForType

import messages.notRegisteredMessage

import registry.SerializerRegistry

/**
 * Doubles a 16-byte block: shifts it left by one bit and, if the top bit was set,
 * reduces the result with 0x87.
 */
fun doubleBlock(value: ByteArray): ByteArray {
    require(value.size == 16) { "value must be a block." }
    val result = ByteArray(16)
    for (i in 0..15) {
        // Masking with 0xFE keeps the low byte and clears bit 0, dropping sign-extended bits.
        result[i] = ((value[i].toInt() shl 1) and 0xFE).toByte()
        if (i < 15) {
            // Carries the next byte's top bit into bit 0. The mask is needed because shr on a
            // negative byte keeps the sign.
            result[i] = (result[i].toInt() or ((value[i + 1].toInt() shr 7) and 0x01)).toByte()
        }
    }
    // shr 7 yields -1 for a set top bit and 0 otherwise, so the mask selects 0x87 or 0 without
    // branching.
    result[15] = (result[15].toInt() xor (value[0].toInt() shr 7 and 0x87)).toByte()
    return result
}

/** Returns the index of the grapheme boundary following [offset]. */
fun String.nextGraphemeBoundary(offset: Int): Int {
    // Computing grapheme boundary is expensive. Use EmojiCompat if available.
    val emojiCompat = if (EmojiCompat.isConfigured()) {
        // Used only after its data has finished loading; otherwise it is null.
        EmojiCompat.get().takeIf { it.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED }
    } else {
        null
    }
    // -1 means no emoji spans the offset, so BreakIterator is used instead.
    val emojiEnd = emojiCompat?.getEmojiEnd(this, offset)?.takeUnless { it == -1 }
    if (emojiEnd != null) {
        return emojiEnd
    }
    // following returns BreakIterator.DONE when offset is the last boundary.
    return BreakIterator.getCharacterInstance()
        .apply { setText(this@nextGraphemeBoundary) }
        .following(offset)
}
