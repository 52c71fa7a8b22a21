/*
 * Links a category to a chosen option id, which is null when none is chosen.
 */
package app.expense

data class TrackingItem(
  val categoryId: String,
  val optionId: String?
)
