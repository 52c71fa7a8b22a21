/*
 * Saves the chosen tracking mode to the timesheet store's preferences and mirrors it in screen
 * state, which holds no mode until one is selected.
 */
package com.obvedex.timesheets.ui.options

import timesheets.domain.TimeblockGateway
import timesheets.domain.TimesheetStoreHolder
import app.timesheets.options.TimesheetRecordingOptionsState
import app.domain.model.TrackingMode
import app.viewmodel.StateFlowConfig
import app.viewmodel.StateFlowFactory
import app.viewmodel.ViewStateFlow

/**
 * View model for timesheet recording options screen.
 */
class TimesheetRecordingOptionsViewModel(
    val timeblockGateway: TimeblockGateway,
    val timesheetStoreHolder: TimesheetStoreHolder
) : StateFlowFactory<TimesheetRecordingOptionsState>() {

    override val viewState: ViewStateFlow<TimesheetRecordingOptionsState> =
        createState(TimesheetRecordingOptionsState(trackingMode = null), StateFlowConfig())

    fun selectTrackingMode(type: TrackingMode) {
        // The mode's string form is written under both keys, so the current and last interval
        // recording types match after each selection.
        val recordingType = type.toString()
        val prefs = timesheetStoreHolder.timesheetStore.preferencesStore
        prefs.put("timesheet_recording_type", recordingType)
        prefs.put("timesheet_last_interval_recording_type", recordingType)
        // State is set only after both writes.
        setState(TimesheetRecordingOptionsState(trackingMode = type))
    }
}
