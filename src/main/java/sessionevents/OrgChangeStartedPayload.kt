package sessionevents

import kotlinx.serialization.json.JsonObjectBuilder

/**
 * Properties of the orgChangeStarted event: it carries none.
 */
object OrgChangeStartedPayload : (JsonObjectBuilder) -> Unit {
  override fun invoke(builder: JsonObjectBuilder) {}
}
