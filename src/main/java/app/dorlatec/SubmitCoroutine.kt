/*
 * Saves the assignment by flagging the state as processing, sending the ids of the assigned
 * accounts to the repository, and then clearing processing and emitting a success or failure
 * event.
 */
package app.dorlatec

import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.dorlatec.AssignBankAccountViewModel

suspend fun AssignBankAccountViewModel.submit(state: AssignBankAccountViewState) {
    setState(AsyncState.success(state.copy(processing = true)))

    val assignedAccountIds = state.bankAccounts.filter { it.isAssignedToUser }.map { it.id }

    bankAccountRepository
        .dorlaTec(userId, assignedAccountIds)
        .onSuccess {
            // hasChanged is cleared only on success, so after a failure the edits still count as
            // unsaved.
            setState(AsyncState.success(state.copy(processing = false, hasChanged = false)))
            // trySend does not suspend, and its result is ignored.
            eventChannel.trySend(AssignBankAccountEvent.UpdateSucceed)
        }.onFailure {
            setState(AsyncState.success(state.copy(processing = false)))
            eventChannel.trySend(AssignBankAccountEvent.UpdateFailed)
        }
}
