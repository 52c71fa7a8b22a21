package app.serialization4

import androidx.datastore.core.CorruptionException
import com.obvedex.expenses.data.enities.CurrencyListDataStoreEntity
import f5.l_2
import f5.p_2
import java.io.FileInputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object CurrencyListSerializer : l_2<CurrencyListDataStoreEntity> {
    /**
     * Fallback value: an entity holding an empty currency list.
     */
    override val defaultValue: CurrencyListDataStoreEntity = CurrencyListDataStoreEntity(emptyList())

    override fun readFrom(input: FileInputStream): CurrencyListDataStoreEntity {
        try {
            return Json.decodeFromString(
                CurrencyListDataStoreEntity.serializer(),
                input.readBytes().toString(Charsets.UTF_8)
            )
        } catch (serialization: SerializationException) {
            // Only decode failures become CorruptionException; I/O errors propagate unchanged.
            throw CorruptionException(serialization)
        }
    }

    override suspend fun writeTo(t: CurrencyListDataStoreEntity, output: p_2.b_2) {
        val json = Json
            .encodeToString(CurrencyListDataStoreEntity.serializer(), t)

        // UTF-8 here matches the charset readFrom decodes with.
        output.write(json.toByteArray(Charsets.UTF_8))
    }
}
