/*
 * Shows one timesheet's details in a Scaffold and sends user actions either to the view model or
 * to navigation callbacks. The view model's state flow drives the screen: its async details choose
 * between the list, a failure widget and a loading screen, and its action-in-progress value
 * chooses a loading dialog title. Delete and edit first go through a confirmation dialog kept in
 * local state, then call the view model. Interval, note and other events leave through
 * onTimesheetDetailsAction. Approvers picked for a submit come back through a navigation result
 * channel and are passed to submitCurrentTimesheet.
 */
package app.timesheets.details

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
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
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.async.getOrNull
import app.async.isSuccess
import app.async.map
import app.timesheet2.EntryTypeSheet
import app.timesheet2.TimesheetDetailsList
import app.timesheet2.TimesheetTopBar
import app.timesheet3.AddInterval
import app.timesheet3.AddNote
import app.timesheet3.TimeblockNavigation
import app.ui.LocalBottomSheetPicker
import app.ui.BottomSheetContent
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.error.ActionDialogHost
import app.ui.error.rememberActionDialogHostState
import app.ui.showLoadingDialog
import androidx.compose.runtime.derivedStateOf
import app.leave4.Approver
import com.obvedex.payroll.PickTimesheetApproversKey
import dev.enro.core.compose.registerForNavigationResult
import dev.enro.core.NavigationKey
import dev.enro.core.result.EnroResultChannel
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.obvedex.payday.R
import com.obvedex.timesheets.ui.details.TimesheetDetailsState
import com.obvedex.timesheets.ui.details.TimesheetDetailsViewModel
import timesheet.confirm.ConfirmationDialog
import timesheet.confirm.ConfirmationType
import timesheets.domain.TimesheetEvent

@Composable
fun showTimesheetDetails(
    timesheetId: String,
    viewModel: TimesheetDetailsViewModel = viewModel(),
    onTimesheetDetailsAction: (TimeblockNavigation) -> Unit,
    onResult: (TimesheetEvent) -> Unit
) {
    // These holders are remembered for this composition and bundled into TimesheetDetailsState
    // below, so that its reload and clearError calls can use them.
    val actionDialogState = rememberActionDialogHostState()
    val scaffoldState = rememberScaffoldState()
    val scrollState = rememberLazyListState()
    val bottomSheetLayout = LocalBottomSheetPicker.current
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // collectAsState recomposes the screen each time stateFlow emits a new view state.
    val viewState by viewModel.stateFlow.collectAsState()
    // The approvers picked for a submit come back as their ids. The channel belongs to the
    // activity's navigation handle: this screen is a nav-graph entry, which has none.
    var approversChannel: EnroResultChannel<Array<String>, NavigationKey.WithResult<Array<String>>>? = null
    CompositionLocalProvider(LocalViewModelStoreOwner provides (LocalContext.current as ComponentActivity)) {
        // Each returned id becomes an Approver whose other two fields are empty strings.
        approversChannel = registerForNavigationResult<Array<String>> { ids ->
            viewModel.submitCurrentTimesheet(ids.map { Approver(it, "", "") })
        }
    }
    // onResult is not one of the keys, so the state keeps the callbacks it was first built with
    // until a listed key changes.
    val state = remember(
        scaffoldState,
        scrollState,
        bottomSheetLayout,
        actionDialogState,
        coroutineScope,
        timesheetId,
        viewModel,
        context,
    ) {
        // onPickApprovers reads approversChannel only when it is invoked, and the safe call does
        // nothing while the channel is still null.
        TimesheetDetailsState(
            scaffoldState = scaffoldState,
            scrollState = scrollState,
            bottomSheetLayout = bottomSheetLayout,
            actionDialogState = actionDialogState,
            coroutineScope = coroutineScope,
            timesheetId = timesheetId,
            timesheetDetailsViewModel = viewModel,
            context = context,
            onResult = onResult,
            onPickApprovers = { approversChannel?.open(PickTimesheetApproversKey()) },
        )
    }
    // A non-null value shows the dialog for that confirmation type. The delete and edit callbacks
    // below set it, and only onDismiss sets it back to null.
    val confirmationState = remember {
        mutableStateOf<ConfirmationType?>(null)
    }
    val currentConfirmation = confirmationState.value
    if (currentConfirmation != null) {
        ConfirmationDialog(
            confirmationType = currentConfirmation,
            onConfirm = { type ->
                when (type) {
                    ConfirmationType.DeleteTimesheet -> viewModel.deleteCurrentTimesheet()
                    // Confirming an edit calls revertCurrentTimesheet on the view model.
                    ConfirmationType.EditTimesheet -> viewModel.revertCurrentTimesheet()
                    // Intervals, time blocks and notes confirm their deletes on their own screens.
                    else -> {}
                }
            },
            onDismiss = { confirmationState.value = null },
        )
    }

    // Maps the action in progress to the title of the loading dialog. For example, Submit gives
    // the submitting title, and null gives no title.
    val actionHint = rememberUpdatedState(
        when (viewState.actionInProgress) {
            ApprovalItem.Delete -> stringResource(R.string.ts_deleting_title)
            ApprovalItem.Revert -> stringResource(R.string.ts_reverting_title)
            ApprovalItem.Submit -> stringResource(R.string.ts_submitting_title)
            null -> null
        }
    ).value
    // The loading dialog is composed only while an action is running. It stops being composed once
    // actionInProgress turns null.
    if (actionHint != null) {
        showLoadingDialog(actionHint)
    }

    // derivedStateOf recomposes only when the result changes between true and false, not on every
    // scroll. An index of 0 gives false, and 1 or more gives true, which makes the top bar
    // compact.
    val topBarElevated by remember { derivedStateOf { scrollState.firstVisibleItemIndex > 0 } }
    val timesheetDetails = viewState.timesheetDetails

    // The top bar maps the async details to their status, and the !! asserts that loaded details
    // are never null.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TimesheetTopBar(
                status = timesheetDetails.map { it!!.status },
                compact = topBarElevated,
                onSubmit = { viewModel.submitCurrentTimesheet() },
                onEdit = {
                    confirmationState.value = ConfirmationType.EditTimesheet
                },
            )
        },
        snackbarHost = bodyContentTwo,
        content = { innerPadding ->
            if (timesheetDetails.isSuccess()) {
                // Exactly one of the three branches below matches the async state, while
                // ActionDialogHost is composed whatever the state.
                val data = (timesheetDetails as AsyncState.Success).value!!
                TimesheetDetailsList(
                    modifier = Modifier.padding(innerPadding),
                    scrollState = scrollState,
                    timesheet = data,
                    validationResult = viewState.validationResult.getOrNull(),
                    isRefreshing = viewState.refreshing,
                    onDelete = {
                        confirmationState.value = ConfirmationType.DeleteTimesheet
                    },
                    onEventAction = { action ->
                        if (action is AddInterval) {
                            // An AddInterval action opens the entry-type bottom sheet instead of
                            // navigating at once. Both of the sheet's choices run their navigation
                            // inside bottomSheetLayout.onRetry.
                            state.bottomSheetLayout.onStateChanged(BottomSheetContent(null) {
                                EntryTypeSheet(
                                    canAddInterval = action.canAddIntervals,
                                    canAddNote = action.canAddNote,
                                    onContinue = {
                                        state.bottomSheetLayout.onRetry {
                                            // Continuing passes the original AddInterval action on
                                            // unchanged.
                                            onTimesheetDetailsAction(action)
                                        }
                                    },
                                    onAddNote = {
                                        state.bottomSheetLayout.onRetry {
                                            // The note screen gets only the date of the chosen
                                            // interval action.
                                            onTimesheetDetailsAction(AddNote(action.date))
                                        }
                                    },
                                )
                            })
                        } else {
                            // Every action other than AddInterval goes straight to the navigation
                            // callback.
                            onTimesheetDetailsAction(action)
                        }
                    },
                    onRefresh = { viewModel.refresh() },
                    onEdit = {
                        confirmationState.value = ConfirmationType.EditTimesheet
                    },
                    onClearError = { state.clearError() },
                    onSubmit = { viewModel.submitCurrentTimesheet() },
                )
            }
            if (timesheetDetails is AsyncState.Error) {
                // The failure title is read from resources. Retrying reloads through the
                // remembered state rather than through the view model directly.
                val message = stringResource(R.string.ts_load_failed_timesheet)
                LoadFailureWidget(
                    title = message,
                    onRetry = { state.reload() },
                )
            }
            if (timesheetDetails is AsyncState.Loading) {
                // The spinner fills the whole content area and does not apply the Scaffold's inner
                // padding.
                LoadingScreen(modifier = Modifier.fillMaxSize())
            }
            ActionDialogHost(state.actionDialogState)
        },
    )
}
