package eventproperties

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

/**
 * The updated event's properties: the version the app was updated from (written: it exists nowhere).
 */
class PreviousVersionPropertiesBuilder(private val previousVersion: String) : (JsonObjectBuilder) -> Unit {
  override fun invoke(builder: JsonObjectBuilder) {
    builder.put("previousVersion", previousVersion)
  }
}
