/*
 * Renders the screen for creating, editing or deleting one interval of a timesheet on a given
 * date. It first builds an IntervalDetailsState holder, which starts the load and turns view-model
 * result events into onResult calls or retry snackbars. It then draws from the view model's state
 * flow: a loading dialog while an action runs, the editor once details load, a retry widget on
 * failure and a spinner while loading. Deleting goes through a confirmation dialog before
 * DeleteIntervalCoroutine is launched in the view model's scope.
 */
package app.intervals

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
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.async.launchOnSuccess
import app.schedule.ui.DayScreen
import app.schedule.ui.IntervalEditor
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.error.ActionDialogHost
import app.ui.error.rememberActionDialogHostState
import app.ui.showLoadingDialog
import com.obvedex.payday.R
import com.obvedex.timesheets.ui.intervals.IntervalDetailsViewModel
import java.util.Date
import timesheet.confirm.ConfirmationDialog
import timesheet.confirm.ConfirmationType

@Composable
fun IntervalDetailsScreen(
    timesheetId: String,
    intervalId: String? = null,
    date: Date,
    viewModel: IntervalDetailsViewModel = viewModel(),
    onResult: (IntervalEvent) -> Unit,
) {

    val scaffoldState = rememberScaffoldState()
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    val actionDialogHostState = rememberActionDialogHostState()
    val context = LocalContext.current
    // The holder's init calls loadTimesheet and subscribes to events, so the holder is rebuilt,
    // and the load repeated, only when one of these keys changes. onResult is not a key, so the
    // holder keeps the callback it was first built with.
    val state = remember(timesheetId, intervalId, date, actionDialogHostState, viewModel, scaffoldState, scrollState, coroutineScope, context) {
        IntervalDetailsState(
            scaffoldState,
            scrollState,
            coroutineScope,
            timesheetId,
            intervalId,
            date,
            actionDialogHostState,
            viewModel,
            context,
            onResult
        )
    }
    val uiState by viewModel.getStateFlow().collectAsState()

    // Holds which confirmation, if any, is on screen, and null hides the dialog. It is set only by
    // the editor's delete action and cleared only by onDismiss.
    val showConfirm = remember { mutableStateOf<ConfirmationType?>(null) }

    // Maps the action the view model reports as running to a dialog title. Null means no action is
    // running, so no loading dialog is shown.
    val actionText = when (uiState.actionInProgress) {
        IntervalAction.Create -> stringResource(R.string.ts_creating_title)
        IntervalAction.Delete -> stringResource(R.string.ts_deleting_title)
        IntervalAction.Edit -> stringResource(R.string.ts_updating_title)
        null -> null
    }

    val loadingText by rememberUpdatedState(actionText)

    loadingText?.also {
        showLoadingDialog(title = it)
    }

    showConfirm.value?.also {
        ConfirmationDialog(
            confirmationType = it,
            onConfirm = { type ->
                when (type) {
                    ConfirmationType.DeleteInterval -> {
                        // Hands the view model's current intervalDetails to launchOnSuccess, whose
                        // block starts DeleteIntervalCoroutine with the value it receives. The
                        // work runs in the view model's scope rather than this composition's.
                        viewModel.viewModelScope.launchOnSuccess(viewModel.currentState.intervalDetails) {
                            DeleteIntervalCoroutine(viewModel, it)
                        }
                    }
                    else -> {}
                }
            },
            onDismiss = {
                showConfirm.value = null
            }
        )
    }

    Scaffold(
        scaffoldState = state.scaffoldState,
        topBar = {
            DayScreen(date, viewModel::submit)
        },
        snackbarHost = IntervalComposables.composableLambda2
    ) { contentPadding ->
        when(uiState.intervalDetails) {
            is AsyncState.Success -> {
                // Type and time edits go straight to the view model. Save and the top bar both
                // call submit, while delete only opens the confirmation.
                IntervalEditor(
                    modifier = Modifier.padding(contentPadding).verticalScroll(state.scrollState),
                    interval = (uiState.intervalDetails as AsyncState.Success).value,
                    onIntervalTypeSelected = viewModel::setIntervalType,
                    onStartTimeSet = viewModel::setStartTime,
                    onEndTimeSet = viewModel::setEndTime,
                    onSave = viewModel::submit,
                    onDelete = {
                        showConfirm.value = ConfirmationType.DeleteInterval
                    }
                )
            }
            is AsyncState.Loading, is AsyncState.None -> {}
            is AsyncState.Error -> {
                LoadFailureWidget(
                    modifier = Modifier.padding(contentPadding),
                    title = stringResource(R.string.ts_load_failed_timesheet),
                    onRetry = {
                        state.viewModel.loadTimesheet(state.timesheetId, state.intervalId, state.date)
                    }
                )
            }
        }
        // Only Loading draws anything here, and the first when draws nothing for Loading, so the
        // spinner and the editor or error widget never appear together.
        when(uiState.intervalDetails) {
            is AsyncState.Loading -> {
                LoadingScreen(
                    modifier = Modifier.padding(contentPadding).fillMaxSize()
                )
            }
            is AsyncState.Success, is AsyncState.None -> {}
            is AsyncState.Error -> {}
        }
        // Hosts dialogs for the same state object that was passed into the holder as
        // actionDialogState.
        ActionDialogHost(state.actionDialogState)
    }
}
