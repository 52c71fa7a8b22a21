/*
 * Wraps a URL string in its own type, compared by value.
 */
package app.expense

data class ExpensesGlideUrl(
    val url: String
)
