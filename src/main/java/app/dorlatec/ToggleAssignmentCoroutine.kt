/*
 * Sets one account's assignment in a copy of the state and publishes that copy as a success.
 */
package app.dorlatec

import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.dorlatec.AssignBankAccountViewModel

fun AssignBankAccountViewModel.toggleAssignment(
    state: AssignBankAccountViewState,
    accountId: String,
    assigned: Boolean,
) {
    var assignmentChanged = false
    // The named arguments are evaluated in order, so map has finished and set assignmentChanged
    // before hasChanged is computed.
    state.copy(
        bankAccounts =
            state.bankAccounts.map {
                if (it.id == accountId) {
                    // Any id match marks the state as changed, even if the value is the same. An
                    // id that matches nothing leaves both the list and hasChanged unchanged.
                    assignmentChanged = true
                    it.copy(isAssignedToUser = assigned)
                } else {
                    it
                }
            },
        hasChanged = assignmentChanged || state.hasChanged
    ).run { AsyncState.success(this) }
            .let { setState(it) }
}
