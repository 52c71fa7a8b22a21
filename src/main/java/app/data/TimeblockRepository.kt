package app.data

import app.domain.model.TrackingMode
import app.prefs.KeyValueStore

/** The timesheet settings kept on the device (the recording option), over the preferences store. */
class TimeblockRepository(val preferencesStore: KeyValueStore) {
    /** The option the user chose on the recording options screen; duration until one is chosen. */
    fun recordingOption(): TrackingMode =
        preferencesStore.get("timesheet_recording_type")?.let { stored -> TrackingMode.entries.firstOrNull { it.name == stored } }
            ?: TrackingMode.DURATION
}
