package sessionevents

import kotlinx.serialization.json.JsonObjectBuilder

/**
 * Properties of the loggedOut event: it carries none.
 */
object LoggedOutPayload : (JsonObjectBuilder) -> Unit {
  override fun invoke(builder: JsonObjectBuilder) {}
}
