/*
 * Holds one Json instance, built with JsonConfigurer on first access.
 */
package json.config

import kotlinx.serialization.json.Json

class JsonProvider {
    val json: Json by lazy {
        Json(builderAction = JsonConfigurer)
    }
}
