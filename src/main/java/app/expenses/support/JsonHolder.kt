/*
 * Builds one Json instance on first access, configured by JsonSerializersConfig.
 */
package app.expenses.support

import kotlinx.serialization.json.Json

class JsonHolder {
    val json: Json by lazy { Json(builderAction = JsonSerializersConfig) }
}
