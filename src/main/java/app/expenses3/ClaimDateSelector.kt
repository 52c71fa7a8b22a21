package app.expenses3

import app.expense.ClaimForApprovalOverview
import app.util.formatSectionTitle

object ClaimDateSelector : (ClaimForApprovalOverview) -> String {
    /**
     * The section key is the month and year of the claim date.
     */
    override fun invoke(it: ClaimForApprovalOverview) = formatSectionTitle(it.date)
}
