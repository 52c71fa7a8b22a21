/*
 * Exposes an AsyncState of EarningsRatesViewState for the earnings-rates picker; its
 * GetTimesheetMetadata is passed in as repository, and the state starts at AsyncState.none().
 */
package com.obvedex.timesheets.ui.pickers.earningsrates

import app.async.AsyncState
import app.timesheets.earningsrates.EarningsRatesViewState
import timesheets.domain.GetTimesheetMetadata
import viewmodel.StateFlow
import viewmodel.StateFlowConfig
import viewmodel.StateFlowFactory

internal class EarningsRatesViewModel(
    internal val repository: GetTimesheetMetadata,
) : StateFlowFactory<AsyncState<EarningsRatesViewState>>() {

    override val state: StateFlow<AsyncState<EarningsRatesViewState>> = stateFlow(AsyncState.none(), StateFlowConfig())

}
