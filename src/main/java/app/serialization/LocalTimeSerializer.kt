/*
 * Reads LocalTime in ISO form but writes only hours and minutes, so seconds do not survive a round
 * trip.
 */
package app.serialization

import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class LocalTimeSerializer : KSerializer<LocalTime> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Time", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LocalTime {
        val dateString = decoder.decodeString()
        // Accepts HH:mm with optional seconds and fraction, such as 09:30 or 09:30:45. Anything
        // else throws DateTimeParseException.
        return LocalTime.parse(dateString)
    }

    override fun serialize(encoder: Encoder, value: LocalTime) {
        // Seconds and nanos are dropped, so 09:30:45 writes as 09:30 and reads back as 09:30:00.
        val string = value.format(DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH))
        encoder.encodeString(string)
    }
}
