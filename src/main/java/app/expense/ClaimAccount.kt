/*
 * Immutable account record whose default tax rate may be null.
 */
package app.expense

data class ClaimAccount(
    val id: String,
    val name: String,
    val code: String,
    val status: ClaimStatus,
    val defaultTaxRate: TaxRate?,
    val taxTypeConstraint: TaxTypeConstraint
)
