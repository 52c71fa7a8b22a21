/*
 * Closed set of distance units: Kilometers, Miles, or Unknown holding a raw value that matches
 * neither.
 */
package app.expense

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
sealed class DistanceUnit {
  object Kilometers: DistanceUnit()
  object Miles: DistanceUnit()
  /**
   * The raw value uses the JSON key PLACEHOLDER_FOR_INCOMPATIBLE_VALUES and may be null.
   */
  data class Unknown(@Json(name = "PLACEHOLDER_FOR_INCOMPATIBLE_VALUES") val unknownValue: String?): DistanceUnit()
}
