package analytics

import com.obvedex.beanie.BeanieEvent
import com.obvedex.beanie.BeanieEventCategory
import jsonbuilder.putString

/**
 * A list's viewed event, shared by the employee and payroll profile lists (written: it exists
 * nowhere); a list type, where given, goes into the properties.
 */
object ListEvents {
  fun create(screenName: String, list: String, listType: String?): BeanieEvent =
    BeanieEvent.fromJson(
      id = "$screenName.$list",
      category = BeanieEventCategory.INTERACTION_EVENT,
      eventName = "${list}Viewed",
      action = "viewed",
      screen = screenName,
      meta = { listType?.let { putString("listType", it) } }
    ).withEntity(list, null)
}
