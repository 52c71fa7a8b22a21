/*
 * Holds an async list of id/name pairs for the tracking categories picker, starting in the none
 * state, and exposes its GetTimesheetMetadata dependency internally; nothing in this class loads
 * the list.
 */
package com.obvedex.timesheets.ui.pickers.trackingcategories

import app.async.AsyncState
import timesheets.domain.GetTimesheetMetadata
import app.domain.model.IdNamePair
import state.StateFlowFactory
import state.StateFlowInitializer

class TrackingCategoriesViewModel(
    internal val repository: GetTimesheetMetadata
) : StateFlowFactory<AsyncState<List<IdNamePair>>>() {

    override val stateFlow = createStateFlow(AsyncState.none(), StateFlowInitializer())
}
