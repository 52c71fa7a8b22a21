/*
 * Builds the user's claim-creation permissions from three reads: expense config permissions,
 * settings, and a user flag. Each read goes through a different source interface, and each
 * interface is backed by an InitialDataRepository.
 */
package expenses.domain

import app.expense.ClaimCreationPermissions
import expenses.claims2.InitialDataRepository
import expenses.repository.ExpenseConfigSource
import expenses.repository.SettingsSource
import expenses.repository.UserProfileSource

class GetClaimCreationPermissions(
    initialCurrency: InitialDataRepository,
    initialContact: InitialDataRepository,
    initialPermission: InitialDataRepository
) {

    private val currencyRepository: ExpenseConfigSource = initialCurrency
    private val contactRepository: SettingsSource = initialContact
    private val permissionChecker: UserProfileSource = initialPermission

    suspend fun execute() : ClaimCreationPermissions {
        val userPermissions = currencyRepository.fetchExpenseConfig().permissions
        val features = contactRepository.fetchSettings()
        val flag = permissionChecker.fetchUserFlag()

        // Manual creation, either for oneself or for others, is enough to allow an expense claim.
        val canCreateExpenseClaim = userPermissions.expenses.canCreateOwnManually || userPermissions.expenses.canCreateOthersManually

        val mileageEnabled = userPermissions.expenses.canCreateOwnByTranscription || userPermissions.expenses.canCreateOthersByTranscription
        // Mileage needs distance enabled and the flag set, plus manual or transcription rights.
        // For example, with both switches on, canCreateOwnByTranscription true alone yields true.
        val canCreateMileageClaim = when {
            !features.isDistanceEnabled -> false
            !flag -> false
            !canCreateExpenseClaim && !mileageEnabled -> false
            else -> true
        }
        return ClaimCreationPermissions(
            canCreateExpenseClaim,
            canCreateMileageClaim,
            mileageEnabled)
    }

}
