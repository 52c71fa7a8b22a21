/*
 * Shows one timesheet awaiting approval, driven by the view model's state flow, where the details'
 * AsyncState chooses a loading screen, a failure widget with retry, or the approval list. A
 * remembered TimesheetApprovalDetailsState bundles the scaffold, list state, scope, id and view
 * model, and its members are read back for refresh, retry and the compact top bar. While
 * actionInProgress is true a loading dialog shows, and the onError callback raises an error
 * dialog.
 */
package timesheet.approval

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import androidx.compose.runtime.derivedStateOf
import app.async.map
import com.obvedex.payday.R
import com.obvedex.timesheets.ui.approval.TimesheetApprovalDetailsViewModel
import app.timesheet.ui.ErrorDialog
import app.timesheet2.TimesheetTopBar
import app.ui.LoadFailureWidget
import app.ui.showLoadingDialog
import timesheets.domain.TimesheetEvent
import app.ui.LoadingScreen

@Composable
fun TimesheetApprovalDetails(
    timesheetId: String,
    viewModel: TimesheetApprovalDetailsViewModel = viewModel(),
    onDecline: () -> Unit,
    onDismiss: (TimesheetEvent) -> Unit,
) {
    // Set to true through onError, which is handed to the state holder, and cleared only when the
    // error dialog is dismissed.
    var showError by remember { mutableStateOf(false) }
    val onError = { showError = true }

    val scaffoldState = rememberScaffoldState()
    val scrollState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // Rebuilt whenever the id, view model, scaffold, list state, scope or current context changes;
    // onDismiss and onError are not keys, so the instance keeps the lambdas it was built with.
    val effect = remember(timesheetId, viewModel, scaffoldState, scrollState, scope, LocalContext.current) {
        TimesheetApprovalDetailsState(scaffoldState, scrollState, scope, timesheetId, viewModel, onDismiss, onError)
    }

    val state by viewModel.stateFlow.collectAsState()
    val approvalInProgress by rememberUpdatedState(state.actionInProgress)

    // The loading dialog stays on screen for as long as the view model reports an action in
    // progress.
    if (approvalInProgress) {
        showLoadingDialog(stringResource(R.string.ts_approving_title))
    }

    // Try again goes to the state holder's onApproveAgain rather than straight to the view model.
    if (showError) {
        ErrorDialog(
            title = R.string.ts_approve_error_title,
            message = R.string.ts_approve_error_message,
            onTryAgain = effect::onApproveAgain,
            onDismiss = { showError = false },
        )
    }

    // Compact once the list has scrolled.
    val showTitle by remember(effect) { derivedStateOf { effect.scrollState.firstVisibleItemIndex > 0 || effect.scrollState.firstVisibleItemScrollOffset > 0 } }
    // The top bar gets only the status, still wrapped in AsyncState.
    val timesheetStatus = state.timesheetDetails.map { it.status }

    // The bar turns compact as soon as the list leaves its top: at index 0 with offset 0 showTitle
    // is false, while one pixel of scroll or any later first item makes it true.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TimesheetTopBar(
                status = timesheetStatus,
                compact = showTitle,
                hideEdit = true,
            )
        },
        snackbarHost = { SnackbarHost(it) },
        content = { contentPadding ->
            val timesheetDetails = state.timesheetDetails
            if (timesheetDetails is AsyncState.Success) {
                // Pull-to-refresh forces a reload through the state holder's view model and id,
                // while approve calls this composable's view model and timesheetId directly.
                TimesheetApprovalList(
                    modifier = Modifier.padding(contentPadding),
                    listState = effect.scrollState,
                    refreshing = state.refreshing,

                    timesheet = (timesheetDetails as AsyncState.Success).value,
                    onApprove = { viewModel.approveTimesheet(timesheetId) },
                    onDecline = onDecline,
                    onRefresh = {
                        effect.viewModel.loadTimesheetDetails(effect.timesheetId, forceRefresh = true)
                    }
                )
            }

            if (timesheetDetails is AsyncState.Error) {
                // Retry forces the same reload as pull-to-refresh.
                LoadFailureWidget(
                    modifier = Modifier
                        .padding(contentPadding),
                    title = stringResource(R.string.ts_load_failed_timesheet)
                ) {
                    effect.viewModel.loadTimesheetDetails(effect.timesheetId, forceRefresh = true)
                }
            }

            if (timesheetDetails is AsyncState.Loading) {
                LoadingScreen(Modifier.fillMaxSize().padding(contentPadding))
            }
        },
    )
}
