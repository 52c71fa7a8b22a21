/*
 * Holds optional hard and soft lock dates; either may be null.
 */
package app.expense

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class LockDates(
  val hardLockDate: Date?,
  val softLockDate: Date?
)
