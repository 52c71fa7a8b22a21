package app.timesheets.options

import app.domain.model.TrackingMode

/** The recording option the options screen marks as chosen. */
data class TimesheetRecordingOptionsState(val trackingMode: TrackingMode?)
