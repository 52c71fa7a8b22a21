/*
 * Lists the event categories, each carrying a camel-case string in value that matches its
 * constant, as INTERACTION_EVENT carries "interactionEvent".
 */
package com.obvedex.beanie

import androidx.annotation.Keep

@Keep
enum class BeanieEventCategory(val value: String) {
  INTERACTION_EVENT("interactionEvent"),
  PRODUCT_ANALYTICS_ENTITY_EVENT("productAnalyticsEntityEvent"),
  PRODUCT_ANALYTICS_OPERATIONAL_EVENT("productAnalyticsOperationalEvent"),
  SCREEN_VIEW_EVENT("screenViewEvent"),
  SYSTEM_OUTCOME_EVENT("systemOutcomeEvent"),
  USER_OUTCOME_EVENT("userOutcomeEvent"),
  NON_INTERACTION_EVENT("nonInteractionEvent")
}
