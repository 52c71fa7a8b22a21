/*
 * Bundles boolean feature switches and an optional tax-type override into one immutable object
 * that is compared by value.
 */
package app.expense

data class AppFeatures(
    val isTaxRateRequired: Boolean,
    val taxTypeOverride : String?,
    val isProjectsEnabled: Boolean,
    val isMultiCurrencyEnabled: Boolean,
    val isCommercialContext: Boolean,
    val isBillableExpensesEnabled: Boolean,
    val isDistanceEnabled: Boolean,
    val isNonReimbursableExpensesEnabled: Boolean
)
