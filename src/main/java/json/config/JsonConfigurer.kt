package json.config

import app.country.CountrySerializer
import app.network.model.CountryCode
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule

/**
 * Passed as a Json builder action, so every instance built with it gets these settings.
 */
object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.ignoreUnknownKeys = true
        val module = SerializersModule {
            // CountryCode values resolved contextually are encoded with CountrySerializer.
            contextual(CountryCode::class, CountrySerializer())
        }
        json.serializersModule = module
    }
}
