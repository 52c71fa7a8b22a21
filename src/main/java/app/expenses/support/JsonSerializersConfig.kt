/*
 * Configures a kotlinx Json builder so that unknown keys in input are skipped and LocalDate and
 * LocalDateTime are handled by custom contextual serializers.
 */
package app.expenses.support

import app.serialization4.DateSerializer
import app.serialization4.DateTimeSerializer
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule

object JsonSerializersConfig : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.ignoreUnknownKeys = true
        // Assigning here replaces any module already set on the builder; contextual entries apply
        // only where a property or lookup asks for the contextual serializer.
        json.serializersModule = SerializersModule {
            // Apply custom encoding/decoding for LocalDateTime
            contextual(LocalDateTime::class, DateTimeSerializer())
            // Apply custom encoding/decoding for LocalDate
            contextual(LocalDate::class, DateSerializer())
        }
    }
}
