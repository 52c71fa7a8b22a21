/*
 * Holds the label picker's async state and fills it from the app user's labels through a flow.
 */
package com.obvedex.expenses.presentation.ui.pickers.caldevio

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.toAsyncState
import caldevio.ui.loadStateCollector
import caldevio.ui.DefaultStateUpdater
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import expenses.domain.GetAppUserLabels
import viewstate.StateFlowFactory
import viewstate.StateStore
import viewstate.StateStoreOptions

@HiltViewModel
class CaldeVioPickerViewModel @Inject constructor(
    internal val repository: GetAppUserLabels
) : StateFlowFactory<AsyncState<CaldeVioPickerState>>() {

    override val stateStore: StateStore<AsyncState<CaldeVioPickerState>> =
        createStateStore(AsyncState.none(), StateStoreOptions())

    fun loadLabels() {
        // Applies DefaultStateUpdater before loading starts, then passes each emitted load state
        // to loadStateCollector. The collection runs in viewModelScope, so it stops when the view
        // model is cleared, and each call starts a new collection without cancelling earlier ones.
        updateState(DefaultStateUpdater)
        AsyncState.toAsyncState {
            LoadLabelsContinuation(this)()
        }
            .onEach {
                loadStateCollector(it, this)
            }.launchIn(viewModelScope)
    }

}
