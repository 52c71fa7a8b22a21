/*
 * Links a claim currency to its base currency by a rate defaulting to 1.0.
 */
package app.expense

data class ClaimCurrency(
  val baseCurrencyCode: String,
  val currencyCode: String,
  val rate: Double = 1.0
)
