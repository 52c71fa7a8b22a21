/*
 * Single claim line; every field has a default, so ExpenseClaimItem() yields a blank, non-billable
 * line with no tracking categories.
 */
package app.expense

data class ExpenseClaimItem(
    val id: ResourceId = ResourceId.Undefined(),
    val amount: Double? = null,
    val description: String? = null,
    val expenseAccount: ClaimAccount? = null,
    val taxRate: TaxRate? = null,
    val billTo: Billable = Billable.NonBillable,
    val trackingCategories: List<TorleTixValue> = emptyList()
)
