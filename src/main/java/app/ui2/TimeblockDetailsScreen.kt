/*
 * Shows the form for one time block of a timesheet day inside a Scaffold, choosing what to draw
 * from the view model's state flow: a loading screen, a load failure with retry, or the form. A
 * TimeblockDetailsState, remembered per key set, bundles the view model, dialog host, coroutine
 * scope, bottom sheet, scaffold state and context for the sheet and picker callbacks. A duration
 * picked in the time picker goes back to the view model through launchOnSuccess with its current
 * state. Deleting passes through a confirmation dialog first.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.launchOnSuccess
import app.timeentry.timeBlockScreen
import app.timeentry.timeEntryForm
import app.ui.BottomSheetContent
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.LocalBottomSheetPicker
import app.ui.error.ActionDialogHost
import app.ui.error.rememberActionDialogHostState
import app.ui.showLoadingDialog
import app.ui.showTimePicker
import com.obvedex.payday.R
import com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsState
import com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsViewModel
import java.time.Duration
import timesheet.confirm.ConfirmationDialog
import timesheet.confirm.ConfirmationType
import java.time.LocalDate
import java.time.LocalTime

/**
 * Adds ([timeblockId] null) or edits a day's time block: the top bar's done saves, the form's
 * fields open the earnings-rate sheet or the duration picker, and [onResult] gets the action
 * that succeeded.
 */
@Composable
internal fun TimeblockDetailsScreen(
    timesheetId: String,
    date: LocalDate,
    timeblockId: String? = null,
    viewModel: TimeblockDetailsViewModel,
    onResult: (ItemAction) -> Unit,
) {
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    val actionDialogState = rememberActionDialogHostState()
    val bottomSheetLayout = LocalBottomSheetPicker.current
    val context = LocalContext.current
    // The state is rebuilt only when one of the listed keys changes. bottomSheetLayout,
    // scaffoldState and onResult are not keys, so a new value of these alone keeps the earlier
    // state object.
    val state = remember(timesheetId, date, timeblockId, viewModel, actionDialogState, coroutineScope, context) {
        TimeblockDetailsState(timesheetId, date, timeblockId, viewModel, actionDialogState, coroutineScope, bottomSheetLayout, scaffoldState, context, onResult)
    }
    // Each new value the view model emits recomposes the screen, and the when below picks the
    // branch from it.
    val uiState by viewModel.stateFlow.collectAsState()
    // A block is deleted only once the user confirms.
    val confirmDelete = remember { mutableStateOf(false) }
    if (confirmDelete.value) {
        // Dismissing clears the flag. Confirming hands the delete to the view model and leaves the
        // flag as it is here.
        ConfirmationDialog(ConfirmationType.DeleteTimeblock, onConfirm = { viewModel.delete() }, onDismiss = { confirmDelete.value = false })
    }

    // The top bar's save and the form's onSave both call viewModel::save, so either one starts the
    // same save.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = { timeBlockScreen(date = date, onSaveClick = viewModel::save) },
        snackbarHost = { SnackbarHost(it) },
    ) { contentPadding ->
        when (val current = uiState) {
            is AsyncState.Success -> {
                // While an action runs, a loading dialog titled for that action shows, and the
                // form below is still composed. Null means no action is in progress.
                when (current.value.actionInProgress) {
                    ItemAction.Create -> showLoadingDialog(title = stringResource(R.string.ts_creating_title))
                    ItemAction.Edit -> showLoadingDialog(title = stringResource(R.string.ts_updating_title))
                    ItemAction.Delete -> showLoadingDialog(title = stringResource(R.string.ts_deleting_title))
                    null -> {}
                }
                // contentPadding and the 16 dp are applied before verticalScroll, so the padding
                // sits outside the scrolling area and the form scrolls within it.
                timeEntryForm(
                    modifier = Modifier.padding(contentPadding).padding(16.dp).verticalScroll(rememberScrollState()),
                    viewState = current.value,
                    onOptionClick = { field ->
                        when (field) {
                            // Opens the shared bottom sheet with content built from the remembered
                            // state, so the sheet's callbacks reach the same view model and host.
                            ReportFilter.EarningsRate -> state.bottomSheetLayout.onStateChanged(
                                BottomSheetContent(null) { TimeblockDetailsContentLambda(state)() },
                            )
                            ReportFilter.TorleTix -> state.bottomSheetLayout.onStateChanged(
                                BottomSheetContent(null) { TimeblockDetailsPickerContent(state)() },
                            )
                            // A block without a duration opens the picker at 00:00.
                            ReportFilter.Duration -> {
                                val duration = current.value.duration ?: Duration.ZERO
                                // Only the hour and minute parts reach the picker, and toHoursPart
                                // drops whole days: 7 h 30 m shows as 07:30, while 25 h shows as
                                // 01:00. The picked time comes back as hours plus minutes, so
                                // 07:30 becomes 7 h 30 m.
                                showTimePicker(state.fragmentManager, LocalTime.of(duration.toHoursPart(), duration.toMinutesPart()), isInputMode = true) { time ->
                                    viewModel.viewModelScope.launchOnSuccess(viewModel.currentState(), SetDurationCoroutine(Duration.ofHours(time.hour.toLong()).plusMinutes(time.minute.toLong()), viewModel))
                                }
                            }
                        }
                    },
                    onSave = viewModel::save,
                    onDelete = { confirmDelete.value = true },
                )
            }
            is AsyncState.Error -> LoadFailureWidget(
                modifier = Modifier.padding(contentPadding),
                title = stringResource(R.string.ts_load_failed_timesheet),
                onRetry = { viewModel.load(timesheetId, date, timeblockId) },
            )
            else -> LoadingScreen(modifier = Modifier.padding(contentPadding).fillMaxSize())
        }
        // Placed after the when, the dialog host is composed in every branch: loading, error and
        // form.
        ActionDialogHost(actionDialogState)
    }
}
