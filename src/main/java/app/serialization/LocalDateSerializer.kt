/*
 * Reads and writes LocalDate as an ISO-8601 year-month-day string, independent of locale and time
 * zone.
 */
package app.serialization

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class LocalDateSerializer : KSerializer<LocalDate> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LocalDate {
        val dateString = decoder.decodeString()
        // ISO_DATE also accepts a trailing offset such as +01:00, which is dropped. Any other text
        // raises DateTimeParseException.
        return LocalDate.parse(dateString, DateTimeFormatter.ISO_DATE)
    }

    override fun serialize(encoder: Encoder, value: LocalDate) {
        // No offset is written, since a LocalDate has none.
        val string = value.format(DateTimeFormatter.ISO_DATE)
        encoder.encodeString(string)
    }
}
