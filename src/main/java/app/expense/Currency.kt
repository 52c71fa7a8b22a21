/*
 * Pairs a currency id with its display name, compared by value.
 */
package app.expense

data class Currency(
    val id: String,
    val name: String
)
