/*
 * Uses each claim's id as its stable list item key.
 */
package app.expenses3

import app.expense.ClaimForApprovalOverview

object ClaimKeySelector : (ClaimForApprovalOverview) -> Any {
    override fun invoke(it: ClaimForApprovalOverview) = it.id
}
