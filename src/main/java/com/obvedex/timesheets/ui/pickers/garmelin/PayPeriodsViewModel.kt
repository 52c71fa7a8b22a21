/*
 * Loads pay-period date ranges for the pay-period picker and publishes them through state: loading
 * first, then success or error, with errors also logged. load runs in viewModelScope;
 * setNeedsRefresh sets a flag that the next load merges into its force argument.
 */
package com.obvedex.timesheets.ui.pickers.garmelin

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import kotlinx.coroutines.launch
import errorreporting.AppSection
import errorreporting.ErrorLogger
import app.domain.model.DateRange
import timesheets.domain.GetPayPeriods
import viewmodel.StateFlow
import viewmodel.StateFlowConfig
import viewmodel.StateFlowFactory

class PayPeriodsViewModel(
    private val payPeriods: GetPayPeriods,
) : StateFlowFactory<AsyncState<List<DateRange>>>() {

    override val state: StateFlow<AsyncState<List<DateRange>>> = stateFlow(AsyncState.none(), StateFlowConfig())

    /** Set when the user's timesheets changed: the next load asks the server again. */
    private var needsRefresh = false

    fun setNeedsRefresh(needsRefresh: Boolean) {
        this.needsRefresh = needsRefresh
    }

    fun load(forceRefresh: Boolean) {
        viewModelScope.launch {
            setState(AsyncState.loading())
            // The flag is cleared before the call, so setNeedsRefresh(true) then load(false)
            // passes true once, and a later load(false) passes false.
            val force = forceRefresh || needsRefresh
            needsRefresh = false
            payPeriods(force)
                .fold(
                    onSuccess = { periods -> setState(AsyncState.success(periods)) },
                    onFailure = { throwable ->
                        ErrorLogger.recordError(throwable, AppSection.Timesheets)
                        setState(AsyncState.error(throwable))
                    },
                )
        }
    }
}
