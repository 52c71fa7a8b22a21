/*
 * Names a group of currencies and keeps them in the order they were given.
 */
package app.expense

data class CurrencyGroup(
    val name: String,
    val currencies: List<Currency>
)
