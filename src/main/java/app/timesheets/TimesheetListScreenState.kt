/*
 * Bundles the UI state holders, coroutine scope, context and view models the timesheet list screen
 * shares, and on construction reconciles two stored recording-type preferences. The init block
 * reads both keys from the model's approval preferences store, seeds the last-interval key when it
 * is null or empty, then rewrites the current recording type, so every construction writes to the
 * store.
 */
package app.timesheets

import android.content.Context

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ScaffoldState

import app.prefs.KeyValueStore
import app.ui.BooleanStateHolder
import app.ui.PdfPageListener
import app.ui.error.ActionDialogState2

import com.obvedex.timesheets.ui.list.CreateTimesheetViewModel
import com.obvedex.timesheets.ui.list.TimesheetListViewModel

import kotlinx.coroutines.CoroutineScope

class TimesheetListScreenState(
    val scaffoldState: ScaffoldState,
    val scrollState: LazyListState,
    val fabState: BooleanStateHolder,
    val bottomSheetLayout: PdfPageListener,
    val coroutineScope: CoroutineScope,
    model: TimesheetListViewModel,
    keepRecordingType: Boolean,
    val context: Context,
    val actionDialogState: ActionDialogState2,
    val createTimesheetViewModel: CreateTimesheetViewModel,
    val appReviewEntryPoint: app.timesheet.ui.Provider,
) {
    init {
        val localStore: KeyValueStore = model.approvalDataHolder.source.preferencesStore

        // copy from 'timesheet_recording_type' to 'timesheet_last_interval_recording_type' on start if latter is null OR empty
        var lastRecordingType = localStore.get("timesheet_last_interval_recording_type")
        val recordingType = localStore.get("timesheet_recording_type")

        // Seeding stores recordingType.orEmpty(), so when both keys are empty the stored last
        // value stays "" while the in-memory value below becomes "DURATION".
        if (lastRecordingType.isNullOrEmpty()) {
            localStore.put("timesheet_last_interval_recording_type", recordingType.orEmpty())
            // a blank 'timesheet_recording_type' is enforced as 'DURATION'
            // instead of just 'null'
            if (recordingType.isNullOrEmpty()) {
                lastRecordingType = "DURATION"
            } else {
                lastRecordingType = recordingType
            }
        }

        // keep the previous selection forward when requested,
        // else force 'timesheet_recording_type' to 'DURATION'
        if (keepRecordingType) {
            // Example: last empty and current "X" seeds last as "X" and writes current back as
            // "X"; with keepRecordingType false, current becomes "DURATION" whatever was stored.
            localStore.put("timesheet_recording_type", lastRecordingType)
        } else {
            localStore.put("timesheet_recording_type", "DURATION")
        }
    }
}
