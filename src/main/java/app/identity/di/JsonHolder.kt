package app.identity.di

import kotlinx.serialization.json.Json

/**
 * Holds an instance of [Json] lazily
 */
class JsonHolder {
    /**
     * Exposed so callers can check isInitialized without creating the Json.
     */
    val jsonLazy = lazy {
        Json {
            // Responses carrying fields the models do not declare still decode instead of
            // throwing.
            ignoreUnknownKeys = true
        }
    }
    val json: Json by jsonLazy
}
