/*
 * Holds a named category by id together with its selectable options.
 */
package app.expense

data class TorleTix(
  val id: String,
  val name: String,
  val options: List<TorleTixOption>
)
