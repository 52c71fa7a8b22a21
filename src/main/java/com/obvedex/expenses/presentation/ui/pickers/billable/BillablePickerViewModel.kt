/*
 * Drives a billable picker's state. On creation it clears the state and works out the picker type
 * in the background, and a search loads content only for a non-empty term. retry checks whether
 * the type is in error to choose between redoing that setup and repeating the last search.
 */
package com.obvedex.expenses.presentation.ui.pickers.billable

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.billable.BillablePickerViewState
import app.billable.ClearStateUpdater
import app.billable.InitializePickerTypeAction
import app.billable.LoadContentAction
import javax.inject.Inject
import kotlinx.coroutines.launch
import expenses.domain.ExpenseStore
import expenses.domain.GetBillablePermissions
import viewstate.StateFlowFactory
import viewstate.StateStore
import viewstate.StateStoreOptions

class BillablePickerViewModel @Inject constructor(
    internal val repository: ExpenseStore,
    internal val settings: GetBillablePermissions
) : StateFlowFactory<BillablePickerViewState>() {

    override val stateStore: StateStore<BillablePickerViewState> =
        createStateStore(BillablePickerViewState(), StateStoreOptions())

    init {
        updateState { ClearStateUpdater(it) }
        viewModelScope.launch {
            InitializePickerTypeAction(this@BillablePickerViewModel).initialize()
        }
    }

    fun search(term: String?) {
        // A null or empty term sets content to none and skips loading; any other term shows
        // loading before LoadContentAction runs.
        updateState {
            copy(
                searchQuery = term,
                content = if (term.isNullOrEmpty()) AsyncState.none() else AsyncState.loading()
            )
        }
        if (term.isNullOrEmpty().not()) {
            viewModelScope.launch {
                LoadContentAction(this@BillablePickerViewModel).load()
            }
        }
    }

    /** Tries again what failed: working out the picker's type, or the search. */
    fun retry() {
        if (currentState.type is AsyncState.Error) {
            updateState { ClearStateUpdater(it) }
            viewModelScope.launch { InitializePickerTypeAction(this@BillablePickerViewModel).initialize() }
        } else {
            // Reuses the stored query, so a null or empty query just resets content to none.
            search(currentState.searchQuery)
        }
    }
}
