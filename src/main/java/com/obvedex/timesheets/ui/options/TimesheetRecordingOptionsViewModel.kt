package com.obvedex.timesheets.ui.options

import timesheets.domain.TimeblockGateway
import timesheets.domain.TimesheetStoreHolder
import options.TimesheetRecordingOptionsState
import app.domain.model.TrackingMode
import viewmodel.StateConfig
import viewmodel.StateFlowFactory
import viewmodel.StateStore

/**
 * View model for timesheet recording options screen.
 */
class TimesheetRecordingOptionsViewModel(
    val timeblockGateway: TimeblockGateway,
    val timesheetStoreHolder: TimesheetStoreHolder
) : StateFlowFactory<TimesheetRecordingOptionsState>() {

    override val viewState: StateStore<TimesheetRecordingOptionsState> =
        createState(TimesheetRecordingOptionsState(selectedType = null), StateConfig())

    fun selectRecordingType(type: TrackingMode) {
        // Saved as the text of type.toString(), so readers of these keys must expect that form.
        val recordingType = type.toString()
        val prefs = timesheetStoreHolder.store.prefs
        // Both keys get the same value, so the two stored types always change together.
        prefs.putString("timesheet_recording_type", recordingType)
        prefs.putString("timesheet_last_interval_recording_type", recordingType)
        // The screen state changes only after both preferences are written.
        setState(TimesheetRecordingOptionsState(selectedType = type))
    }
}
