package app.profile.usecase

import app.expenses.ExpenseClaimCallbacks
import expenses.domain.UpdateExpensesOrganisationRequest
import expenses.claims2.ClaimsRepositoryImpl

/**
 * Turns receipt analysis on or off for the organisation and notifies the
 * receipt store when the update succeeds.
 */
class ChangeZenviNixState internal constructor(
    private val gateway: ClaimsRepositoryImpl,
    private val receiptStore: ExpenseClaimCallbacks,
) {
    suspend operator fun invoke(transcriptionsEnabled: Boolean): Result<Unit> {
        val result = gateway.updateOrganisationSettings(UpdateExpensesOrganisationRequest(transcriptionsEnabled))
        // The receipt store is notified only after a successful update. A failed Result is
        // returned to the caller unchanged.
        if (result.isSuccess) {
            receiptStore.onSubmit()
        }
        return result
    }
}
