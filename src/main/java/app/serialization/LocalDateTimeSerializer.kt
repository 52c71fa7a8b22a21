/*
 * Reads and writes LocalDateTime as an ISO-8601 date-time string with no zone.
 */
package app.serialization

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DateTime", PrimitiveKind.STRING)


    override fun deserialize(decoder: Decoder): LocalDateTime {
        val dateString = decoder.decodeString()
        // ISO_DATE_TIME also accepts an offset or a bracketed zone id, which are discarded without
        // shifting the clock time.
        return LocalDateTime.parse(dateString, DateTimeFormatter.ISO_DATE_TIME)
    }

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        // Seconds are always written, and a fraction only when it is non-zero. For example, 10:15
        // plus 500 ms writes its time part as 10:15:00.5.
        val string = value.format(DateTimeFormatter.ISO_DATE_TIME)
        encoder.encodeString(string)
    }
}
