package app.data

import app.prefs.KeyValueStore

/** The timesheet settings kept on the device (the recording option), over the preferences store. */
class TimeblockRepository(val preferencesStore: KeyValueStore)
