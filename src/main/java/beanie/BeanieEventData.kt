package beanie

import com.obvedex.beanie.BeanieEventCategory
import kotlinx.serialization.json.JsonObject

/**
 * The contents of a BeanieEvent. Null ids and entities leave them to be filled from the profile
 * when the event is sent.
 */
data class BeanieEventData(
  val action: String,
  val componentId: String,
  val contractId: String,
  val contractStatus: String,
  val contractType: String,
  val contractVersion: String,
  val eventCategory: BeanieEventCategory,
  val properties: JsonObject,
  val organisationIdList: List<String>? = null,
  val practiceIdList: List<String>? = null,
  val userId: String? = null,
  val entityType: String? = null,
  val entityIdList: List<String>? = null
)
