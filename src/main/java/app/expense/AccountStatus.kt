/*
 * Lists the possible account states; each constant carries a value string identical to its name
 * and its JSON name.
 */
package app.expense

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class AccountStatus(val value: String) {
  @Json(name = "ACTIVE") ACTIVE("ACTIVE"),
  @Json(name = "ARCHIVED") ARCHIVED("ARCHIVED"),
  @Json(name = "UNKNOWN") UNKNOWN("UNKNOWN")
}
