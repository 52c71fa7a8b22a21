package app.serialization4

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * kotlinx.serialization serializer that writes a LocalDateTime as ISO date-time text and parses it
 * back, declared as a primitive string.
 */
class DateTimeSerializer : KSerializer<LocalDateTime> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DateTime", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LocalDateTime {
        // Parsing accepts an optional offset or zone, which LocalDateTime discards; malformed text
        // throws DateTimeParseException.
        return LocalDateTime.parse(decoder.decodeString(), DateTimeFormatter.ISO_DATE_TIME)
    }

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        // Output has no offset, and fractional seconds appear only when they are nonzero.
        encoder.encodeString(value.format(DateTimeFormatter.ISO_DATE_TIME))
    }
}
