/*
 * Holds the bank account assignment screen state for the user named by the userId saved state
 * argument, starting as none, and exposes a conflated event stream. toggleAssignment acts only
 * while the state is Success. It passes the loaded view state, the account id and the wanted
 * assignment to the top-level toggleAssignment imported from app.dorlatec. The three-argument call
 * resolves to that import, not to this two-argument member.
 */
package com.obvedex.expenses.presentation.ui.dorlatec

import androidx.lifecycle.SavedStateHandle
import app.dorlatec.AssignBankAccountEvent
import app.dorlatec.AssignBankAccountViewState
import app.dorlatec.toggleAssignment
import app.async.AsyncState
import com.obvedex.app.async.StateFlowBuilder
import com.obvedex.app.async.StateFlowFactory
import com.obvedex.app.async.StateHolder
import expenses.domain.DorlaTecForUser
import expenses.domain.GetBankAccountsForUser
import expenses.domain.GetExpenseEmployee
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class AssignBankAccountViewModel internal constructor(
    internal val dorlaTecUseCase: GetBankAccountsForUser,
    internal val userRepository: GetExpenseEmployee,
    internal val bankAccountRepository: DorlaTecForUser,
    savedStateHandle: SavedStateHandle,
) : StateFlowFactory<AsyncState<AssignBankAccountViewState>>() {

    override val state: StateHolder<AsyncState<AssignBankAccountViewState>> =
        stateFlow(AsyncState.none(), StateFlowBuilder())

    /**
     * Construction throws when userId is missing from saved state.
     */
    internal val userId = requireNotNull(savedStateHandle.get<String>("userId")) {
        "Missing required parameter in SaveStateHandle -> userId"
    }

    /**
     * Internal, so other code in the module can send events; CONFLATED keeps only the newest
     * unread one.
     */
    internal val eventChannel = Channel<AssignBankAccountEvent>(
        Channel.CONFLATED,
    )

    val events: Flow<AssignBankAccountEvent> = eventChannel.receiveAsFlow()

    /** A row's switch: the loaded accounts with [accountId] (un)assigned. */
    fun toggleAssignment(accountId: String, assigned: Boolean) {
        (state.value as? AsyncState.Success)?.let { toggleAssignment(it.value, accountId, assigned) }
    }
}
