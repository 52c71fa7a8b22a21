/*
 * Reads and writes TrackingMode as 'seb' or 'duration'.
 */
package app.serialization

import app.model.TrackingMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class TimesheetTypeSerializer : KSerializer<TrackingMode> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Timesheet Type", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): TrackingMode {
        // Only the exact string 'seb' selects SEB. 'duration' and every other string, such as
        // 'SEB', fall through to DURATION, so decoding never fails.
        return when (decoder.decodeString()) {
            "seb" -> TrackingMode.SEB
            else -> TrackingMode.DURATION
        }
    }

    override fun serialize(encoder: Encoder, value: TrackingMode) {
        encoder.encodeString(
            when (value) {
                TrackingMode.SEB -> "seb"
                TrackingMode.DURATION -> "duration"
            },
        )
    }
}
