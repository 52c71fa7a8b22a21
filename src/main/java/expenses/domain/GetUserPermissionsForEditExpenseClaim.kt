/*
 * Builds edit permissions for a normal expense claim. It combines the claim's action permissions,
 * the tax-rate setting read through ClaimsHolder's repository, and a billable type derived from
 * the billable permissions.
 */
package expenses.domain

import app.expense.BillableType
import app.expense.EditExpenseClaimPermissions
import app.expense.ExpenseClaim.NormalExpenseClaim

class GetUserPermissionsForEditExpenseClaim(
    private val claimRepository: GetUserPermissionsForExpenseClaim,
    private val projectRepository: ClaimsHolder,
    private val settingsRepository: GetBillablePermissions
) {

    suspend operator fun invoke(claim: NormalExpenseClaim): EditExpenseClaimPermissions {
        val claimPermissions = claimRepository.execute(claim)
        // From these settings only isTaxRateRequired is used.
        val features = projectRepository.claimsRepository.fetchSettings()
        val billablePermissions = settingsRepository.execute()
        val isTaxRateRequired = features.isTaxRateRequired
        // Both flags give All, the project flag alone gives Project, the billable flag alone gives
        // Contact, and neither gives None. For example, project false with billable true yields
        // Contact.
        val billableType = when {
            billablePermissions.canAssociateProjectsToExpense && billablePermissions.canAssociateBillableToExpense -> BillableType.All
            billablePermissions.canAssociateProjectsToExpense -> BillableType.Project
            billablePermissions.canAssociateBillableToExpense -> BillableType.Contact
            else -> BillableType.None
        }


        return EditExpenseClaimPermissions(
            actionPermissions = claimPermissions,
            isTaxRateRequired = isTaxRateRequired,
            billableTypeAvailable = billableType
        )
    }
}
