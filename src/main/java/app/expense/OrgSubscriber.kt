/*
 * Holds a subscriber's first, last and display names plus email, none of them nullable.
 */
package app.expense

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrgSubscriber(
  val firstName: String,
  val lastName: String,
  val displayName: String,
  val email: String,
)
