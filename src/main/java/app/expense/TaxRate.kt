/*
 * Tax rate with a numeric rate and flags for the account categories it may apply to.
 */
package app.expense

data class TaxRate(
	val id: String,
	val name: String,
	val rate: Double,
	val canApplyToAssets: Boolean,
	val canApplyToEquity: Boolean,
	val canApplyToLiabilities: Boolean,
	val canApplyToExpenses: Boolean,
	val canApplyToRevenue: Boolean
)
