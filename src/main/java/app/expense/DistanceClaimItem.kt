/*
 * Carries one distance claim's fields for JSON; distance, rate, account id, totals and description
 * may be absent, while unit, tracking items and billing target must always be present.
 */
package app.expense

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DistanceClaimItem(
  val distanceDriven: Double?,
  val distanceUnit: DistanceUnit,
  val rate: Double?,
  @Json(name = "accountID") val accountId: String? = null,
  val trackingItems: List<TrackingItem>,
  val totalIncludingTax: Double? = null,
  val totalBeforeTax: Double? = null,
  val billable: Billable,
  val description: String?,
)
