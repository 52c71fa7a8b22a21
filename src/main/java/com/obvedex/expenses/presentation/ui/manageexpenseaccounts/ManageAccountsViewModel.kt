/*
 * Loads the chart of accounts and keeps it as an AsyncState of the manage-accounts state, starting
 * from none. onAccountUseSelected fetches the accounts and maps a successful result through
 * AccountsStateMapper for the chosen use. A conflated channel carries UpdateResult events as a
 * flow. The companion narrows a state's accounts through the show-checked and class-type filters.
 */
package com.obvedex.expenses.presentation.ui.manageexpenseaccounts

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.loadFlow
import app.async.map
import app.expense.ExpenseAccount
import app.expense.ExpenseType
import app.manageaccounts.viewstate.ClassTypeFilter
import app.manageaccounts.viewstate.ManageExpenseAccountsState
import app.manageaccounts.viewstate.ShowCheckedFilter
import app.manageaccounts.viewstate.UpdateResult
import app.state.StateFlowFactory
import app.state.StateUpdateHandler
import app.state.ViewStateFlow
import expenses.domain.ExpenseChartOfAccountsFetcher
import expenses.domain.UpdateExpenseChartOfAccounts
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow

class ManageAccountsViewModel internal constructor(
    val repository: ExpenseChartOfAccountsFetcher,
    internal val settings: UpdateExpenseChartOfAccounts
) : StateFlowFactory<AsyncState<ManageExpenseAccountsState>>() {

    override val stateFlow: ViewStateFlow<AsyncState<ManageExpenseAccountsState>> =
        createStateFlow(AsyncState.none(), StateUpdateHandler())

    /**
     * Because the channel is CONFLATED, only the latest unreceived result is held, and a newer
     * send replaces one that no one has collected yet.
     */
    val eventChannel = Channel<UpdateResult>(Channel.CONFLATED)

    /**
     * receiveAsFlow hands each event to only one collector, and an event is consumed once it has
     * been received.
     */
    val events = eventChannel.receiveAsFlow()

    fun onAccountUseSelected(accountUse: ExpenseType) {
        // getOrThrow rethrows a failed fetch inside the load block instead of returning the
        // failure. The argument false is passed to the fetcher as given.
        val accountsFlow = AsyncState.loadFlow { repository.fetchChartOfAccounts(false).getOrThrow() }
        // The reducer ignores the previous state and replaces it with the mapped async state, so a
        // new account use rebuilds the selection from scratch. Each call launches another
        // collection in viewModelScope.
        updateStateFrom(
            { _, chartOfAccountsState -> chartOfAccountsState.map(AccountsStateMapper(accountUse)) },
            accountsFlow
        ).launchIn(viewModelScope)
    }

    companion object {

        /** Accounts left after the show-checked and class-type filters of the given state. */
        @JvmStatic
        fun buildAccountItems(
            model: ManageAccountsViewModel,
            state: ManageExpenseAccountsState,
        ): List<ExpenseAccount> = state.allAccounts
            .asSequence()
            .filter(ShowCheckedFilter(state))
            .filter(ClassTypeFilter(state))
            .toList()
    }
}
