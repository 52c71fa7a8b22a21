/*
 * Builds the user's ExpensesPermissions from the expense config, read through
 * InitialDataRepository as an ExpenseConfigSource. Permissions over the user's own expenses are
 * copied as fetched, while canApprove and each permission over others' expenses also require the
 * expensesApprover flag.
 */
package expenses.domain

import app.permissions.ExpensesPermissions
import expenses.claims2.InitialDataRepository
import expenses.repository.ExpenseConfigSource
import feature.flags.FeatureFlags
import feature.flags.isEnabled
import javax.inject.Inject

class GetExpensesPermissions @Inject constructor(
    initialDataRepository: InitialDataRepository,
) {

    /**
     * The same repository instance is used through its ExpenseConfigSource view.
     */
    private val permissionsRepository: ExpenseConfigSource = initialDataRepository

    suspend fun execute(): ExpensesPermissions {
        // Permissions over other people's expenses only apply when the approver flag is on
        val isApprover = FeatureFlags.expensesApprover.isEnabled()
        // Only the expenses section of the config's permissions is read, and the flag is checked
        // before this suspending fetch.
        val permissions = permissionsRepository.fetchExpenseConfig().permissions.expenses
        // Example: with the flag off, a config granting canApprove and canViewOwn yields
        // canApprove false and canViewOwn true; with the flag on, both stay true.
        return ExpensesPermissions(
            canViewOwn = permissions.canViewOwn,
            canViewOthers = isApprover && permissions.canViewOthers,
            canCreateOwnManually = permissions.canCreateOwnManually,
            canCreateOwnByTranscription = permissions.canCreateOwnByTranscription,
            canCreateOthersManually = isApprover && permissions.canCreateOthersManually,
            canCreateOthersByTranscription = isApprover && permissions.canCreateOthersByTranscription,
            canModifyOwn = permissions.canModifyOwn,
            canModifyOthers = isApprover && permissions.canModifyOthers,
            canSubmitOwnManually = permissions.canSubmitOwnManually,
            canSubmitOthersManually = isApprover && permissions.canSubmitOthersManually,
            canSubmitOwnByTranscription = permissions.canSubmitOwnByTranscription,
            canSubmitOthersByTranscription = isApprover && permissions.canSubmitOthersByTranscription,
            canApprove = isApprover && permissions.canApprove,
            canArchiveOwn = permissions.canArchiveOwn,
        )
    }
}
