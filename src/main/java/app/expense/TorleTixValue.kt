package app.expense

/**
 * A null value means no TorleTixOption is set for this category.
 */
data class TorleTixValue(
  val id: String,
  val name: String,
  val value: TorleTixOption?
)
