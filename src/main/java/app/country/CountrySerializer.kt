/*
 * Serializes CountryCode as a plain string holding the enum constant's name, and decodes by
 * scanning every constant for an exact, case-sensitive match on that name.
 */
package app.country

import app.network.model.CountryCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Encodes a CountryCode by its name; a country the app does not know decodes as OTHER. */
class CountrySerializer : KSerializer<CountryCode> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("app.country.CountryCode", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: CountryCode) = encoder.encodeString(value.name)

    override fun deserialize(decoder: Decoder): CountryCode {
        val name = decoder.decodeString()
        // A name that differs only in letter case, or an empty string, matches no constant and
        // also falls back to OTHER.
        return CountryCode.entries.firstOrNull { it.name == name } ?: CountryCode.OTHER
    }
}
