/*
 * Holds submitter picker state, which starts with no approval result and three empty strings;
 * submit runs its work in a coroutine.
 */
package com.obvedex.expenses.presentation.ui.pickers.submitter

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.submitter.LoadItemsCoroutine
import app.submitter.SubmitterPickerViewState
import app.viewmodel.SharingPolicy
import app.viewmodel.StateFlow
import app.viewmodel.StateFlowFactory
import expenses.domain.ApprovalHolder
import expenses.domain.GetSubmitters
import kotlinx.coroutines.launch

class SubmitterPickerViewModel(
    val api: GetSubmitters,
    val store: ApprovalHolder,
) : StateFlowFactory<SubmitterPickerViewState>() {

    override val flow: StateFlow<SubmitterPickerViewState> =
        createStateFlow(SubmitterPickerViewState(AsyncState.none(), "", "", ""), SharingPolicy())

    fun submit() {
        // Only approveAs changes here; copy keeps the three string fields as they were.
        setState(currentState().copy(approveAs = AsyncState.loading()))

        // Loading is set before the launch, so observers see it before anything the block
        // publishes.
        viewModelScope.launch(block = LoadItemsCoroutine(this, null))
    }
}
