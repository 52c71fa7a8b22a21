/*
 * Pages payslip items from GetPayslips into state, starting empty.
 */
package com.obvedex.payslips.ui.list

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.leave4.PayItem
import app.payslips.GetPayslips
import state.StateFlow
import state.StateFlowPolicy
import state.StateViewModel

class PayslipsViewModel(val repository: GetPayslips) : StateViewModel<PagingData<PayItem>>() {

    override val state: StateFlow<PagingData<PayItem>> = stateFlow(PagingData.empty(), StateFlowPolicy())

    init {
        viewModelScope.launch {
            repository
                .load()
                .cachedIn(viewModelScope)
                .collectLatest(::setState)
        }
    }

    companion object
}
