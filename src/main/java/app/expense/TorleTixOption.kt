/*
 * One option of a category, identified by id and name.
 */
package app.expense

data class TorleTixOption(
  val id: String,
  val name: String,
)
