/*
 * Builds edit permissions for a mileage claim from its action permissions and a billable type.
 * Unlike the expense variant, it carries no tax-rate setting.
 */
package expenses.domain

import app.expense.BillableType
import app.expense.EditMileageClaimPermissions
import app.expense.MileageClaim

class GetUserPermissionsForEditMileageClaim(
    private val mileageRepository: GetUserPermissionsForMileageClaim,
    private val settingsRepository: GetBillablePermissions
) {

    suspend operator fun invoke(mileageClaim: MileageClaim): EditMileageClaimPermissions {
        // Passes null as the second argument to execute.
        val claimPermissions = mileageRepository.execute(mileageClaim, null)
        val billablePermissions = settingsRepository.execute()
        // This is the same mapping as for expense claims. The combined check must come first, or a
        // user with both flags would get Project.
        val billableType = when {
            billablePermissions.canAssociateProjectsToExpense && billablePermissions.canAssociateBillableToExpense -> BillableType.All
            billablePermissions.canAssociateProjectsToExpense -> BillableType.Project
            billablePermissions.canAssociateBillableToExpense -> BillableType.Contact
            else -> BillableType.None
        }

        return EditMileageClaimPermissions(
            actionPermissions = claimPermissions,
            billableTypeAvailable = billableType
        )
    }
}
