/*
 * Loads a submitter's bank accounts into an async state and narrows them by a name search. Each
 * search first reloads through loadAccounts and waits for it. Only then, if the state is a
 * success, it replaces the state with the filtered list, so filtering always starts from a fresh
 * repository result.
 */
package com.obvedex.expenses.presentation.ui.pickers.bankaccount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import bankaccount.picker.ClearAccountsState
import bankaccount.picker.SetAccountsState
import bankaccount.picker.SetErrorState
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.expense.BankAccount
import expenses.domain.GetNonReimbursableSettings
import viewstate.StateFlowFactory
import viewstate.StateStore
import viewstate.StateStoreOptions

class BankAccountPickerViewModel internal constructor(
    private val repository: GetNonReimbursableSettings,
    savedStateHandle: SavedStateHandle
) : StateFlowFactory<AsyncState<List<BankAccount>>>() {

    /**
     * Read once at construction; a missing key throws, so the view model cannot be created without
     * a submitter.
     */
    private val submitterId: String =
        savedStateHandle["submitterId"]
            ?: throw IllegalArgumentException("Missing required parameter in SaveStateHandle -> submitterId")

    override val stateStore: StateStore<AsyncState<List<BankAccount>>> =
        createStateStore(AsyncState.none(), StateStoreOptions())

    /**
     * Read after the load finishes, not when search was called, so overlapping searches filter by
     * the newest term.
     */
    private var latestQuery: String? = null

    private suspend fun loadAccounts() {
        // A call made while a load is in progress returns at once, and the load in progress then
        // filters by the latest search.
        if (currentState is AsyncState.Loading) return

        updateState(ClearAccountsState)

        // Any exception from the lookup becomes an error state instead of escaping the coroutine.
        try {
            val accounts = repository(submitterId).bankAccounts
            updateState(SetAccountsState(accounts))
        } catch (e: Exception) {
            updateState(SetErrorState(e))
        }
    }

    fun search(s: String?) {
        latestQuery = s
        viewModelScope.launch {
            async {
                loadAccounts()
            }.await()
            (currentState as? AsyncState.Success)?.let {
                // Case-insensitive substring match; a null query becomes an empty string, which
                // matches every name, so "sav" keeps "Savings" and null keeps all accounts.
                val accounts = it.value.filter { bankAccount ->
                    bankAccount.name.contains(latestQuery ?: "", true)
                }
                setState(AsyncState.success(accounts))
            }
        }
    }
}
