/*
 * DataStore serializer that stores the currency list as UTF-8 JSON text, with an empty list as the
 * starting value. Reading takes the whole stream and decodes it in one step.
 */
package app.serialization4

import androidx.datastore.core.CorruptionException
import com.obvedex.expenses.data.enities.CurrencyListDataStoreEntity
import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object CurrencyListSerializer : Serializer<CurrencyListDataStoreEntity> {
    override val defaultValue: CurrencyListDataStoreEntity = CurrencyListDataStoreEntity(emptyList())

    override suspend fun readFrom(input: InputStream): CurrencyListDataStoreEntity {
        try {
            return Json.decodeFromString(
                CurrencyListDataStoreEntity.serializer(),
                input.readBytes().toString(Charsets.UTF_8)
            )
        } catch (serialization: SerializationException) {
            // A SerializationException becomes a CorruptionException so DataStore sees the file as
            // corrupt; other exceptions pass through unchanged. orEmpty supplies the non-null
            // message that CorruptionException requires.
            throw CorruptionException(serialization.message.orEmpty(), serialization)
        }
    }

    override suspend fun writeTo(t: CurrencyListDataStoreEntity, output: OutputStream) {
        val json = Json
            .encodeToString(CurrencyListDataStoreEntity.serializer(), t)

        // Writes the encoded bytes and leaves the stream open.
        output.write(json.toByteArray(Charsets.UTF_8))
    }
}
