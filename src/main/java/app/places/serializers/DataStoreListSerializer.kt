package app.places.serializers

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

/**
 * [DataStoreListSerializer] a DataStore serializer for lists, with serializable values
 **/
class DataStoreListSerializer<T>(private val kSerializer: KSerializer<T>):Serializer<List<T>>{
    /**
     * DataStore returns this empty list when nothing has been stored yet.
     */
    override val defaultValue: List<T>
        get() = emptyList()

    /**
     * [readFrom] reads the input stream and parses its content to a list of T
     **/
    override suspend fun readFrom(input: InputStream): List<T> {
        return try {
            // The whole stream is read into memory and decoded as UTF-8, matching the charset used
            // in writeTo.
            Json.decodeFromString(ListSerializer(kSerializer),input.readBytes().toString(charset = Charsets.UTF_8))
        }catch (e: SerializationException){
            // Wrapping in CorruptionException lets DataStore's corruption handler replace
            // unparsable content. Other exceptions pass through unchanged.
            throw CorruptionException("Cannot read the stored list", e)
        }
    }

    /**
     * [writeTo] writes the list items as JSON to the output stream
     **/
    override suspend fun writeTo(t: List<T>, output: OutputStream) {
      return withContext(Dispatchers.IO){
            output.write(Json.encodeToString(ListSerializer(kSerializer),t).toByteArray(charset = Charsets.UTF_8))
        }
    }

}
