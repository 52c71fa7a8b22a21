/*
 * Converts java.util.Date to and from a local date-time string with a literal T and whole seconds.
 * Values are read and written in the default time zone with no offset.
 */
package app.serialization

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class DateTimeSerializer : KSerializer<Date> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("DateTime", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date {
        val dateString = decoder.decodeString()
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        // parse may stop before the end of the text, so trailing milliseconds or an offset are
        // ignored rather than rejected.
        return format.parse(dateString)
    }

    override fun serialize(encoder: Encoder, value: Date) {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val string = format.format(value)
        encoder.encodeString(string)
    }
}
