/*
 * Reads and writes BreakKind as the strings 'work' and 'break'.
 */
package app.serialization

import app.model.BreakKind
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class IntervalTypeSerializer : KSerializer<BreakKind> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Interval Type", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BreakKind {
        val s = decoder.decodeString()
        // Matching is exact and case-sensitive. Any other string, such as 'Break', decodes to Work
        // instead of failing, so such input is read as work time.
        return when (s) {
            "work" -> BreakKind.Work
            "break" -> BreakKind.Break
            else -> BreakKind.Work
        }
    }

    override fun serialize(encoder: Encoder, value: BreakKind) {
        // Work and Break each write their own string, so both round-trip unchanged.
        encoder.encodeString(
            when (value) {
                BreakKind.Work -> "work"
                BreakKind.Break -> "break"
                else -> return
            }
        )
    }
}
