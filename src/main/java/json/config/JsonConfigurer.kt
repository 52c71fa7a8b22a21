/*
 * Configures a kotlinx Json builder to skip unknown keys and to resolve country codes, leave
 * statuses and local dates through contextual serializers; JsonProvider passes it as the builder
 * action.
 */
package json.config

import app.leave.model.LeaveStatus
import app.serialization.LeaveStatusSerializer
import app.serialization.LocalDateSerializer
import java.time.LocalDate

import app.country.CountrySerializer
import app.network.model.CountryCode
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule

object JsonConfigurer : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        // Unknown fields in incoming JSON are skipped instead of failing decoding.
        json.ignoreUnknownKeys = true
        val module = SerializersModule {
            contextual(CountryCode::class, CountrySerializer())
            // Leave answers name their status and dates contextually.
            contextual(LeaveStatus::class, LeaveStatusSerializer())
            contextual(LocalDate::class, LocalDateSerializer())
        }
        json.serializersModule = module
    }
}
