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
import async.isSuccess
import async.map
import com.google.crypto.tink.shaded.protobuf.j1_2
import com.obvedex.payday.R
import com.obvedex.timesheets.ui.approval.TimesheetApprovalDetailsViewModel
import app.timesheet.ui.ErrorDialog
import results.TimesheetSummaryEntry
import topbar.TimesheetTopBar
import ui.LoadFailureWidget
import app.ui.LoadingDialog
import app.ui.LoadingScreen

@Composable
fun TimesheetApprovalDetails(
    timesheetId: String,
    viewModel: TimesheetApprovalDetailsViewModel = viewModel(),
    onDecline: () -> Unit,
    onResult: (TimesheetSummaryEntry?) -> Unit,
) {
    var showError by remember { mutableStateOf(false) }
    // This is handed to the effect, which uses it to open the error dialog below.
    val onError = { showError = true }

    val scaffoldState = rememberScaffoldState()
    val scrollState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // The effect is rebuilt only when a key changes. onResult and onError are not keys, so a newly
    // passed onResult reaches it only after such a rebuild.
    val effect = remember(timesheetId, viewModel, scaffoldState, scrollState, scope, LocalContext.current) {
        TimesheetApprovalDetailsEffect(scaffoldState, scrollState, scope, timesheetId, viewModel, onResult, onError)
    }

    val state by viewModel.stateFlow.collectAsState()
    val approvalInProgress by rememberUpdatedState(state.actionInProgress)

    // This dialog stays up for as long as the state reports an action in progress.
    if (approvalInProgress) {
        LoadingDialog(stringResource(R.string.ts_approving_title))
    }

    // Retry goes through the effect, while cancel only hides the dialog.
    if (showError) {
        ErrorDialog(
            titleId = R.string.ts_approve_error_title,
            messageId = R.string.ts_approve_error_message,
            onTry = effect::onApproveAgain,
            onCancel = { showError = false },
        )
    }

    val showTitle by j1_2.b(effect.scrollState, true)
    // Mapping keeps the loading and error states, so the top bar gets a value before details
    // arrive.
    val timesheetStatus = state.timesheetDetails.map { it.status }

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TimesheetTopBar(
                uiState = timesheetStatus,
                showTitle = showTitle,
                showApprove = true,
            )
        },
        snackbarHost = { SnackbarHost(it) },
        content = { contentPadding ->
            val timesheetDetails = state.timesheetDetails
            if (timesheetDetails.isSuccess) {
                // The cast below relies on the isSuccess check above.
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
                LoadFailureWidget(
                    modifier = Modifier
                        .padding(contentPadding),
                    message = stringResource(R.string.ts_load_failed_timesheet)
                ) {
                    // Retry always forces a refresh, using the effect's own id and view model,
                    // which match the remember keys.
                    effect.viewModel.loadTimesheetDetails(effect.timesheetId, forceRefresh = true)
                }
            }

            if (timesheetDetails is AsyncState.Loading) {
                // Each state is checked on its own, and only the branch matching timesheetDetails
                // renders.
                LoadingScreen(Modifier.fillMaxSize().padding(contentPadding))
            }
        },
    )
}
