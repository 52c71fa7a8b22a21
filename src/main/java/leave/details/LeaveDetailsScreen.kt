/*
 * Renders the leave details screen from the view model's state flow, showing loading, the details
 * or a retry error. A remembered LeaveDetailsScreenState starts the first load. The edit button
 * launches the leave request activity: a successful result reloads the details, and any message it
 * returns appears in the snackbar. Deleting moves the delete action state from Idle to Loading and
 * then to Success or Error, and the confirmation dialog follows that state; Success closes the
 * dialog and calls onDeleted.
 */
package leave.details

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.AsyncState
import app.async.isLoading
import app.async.getOrNull
import app.leaverequest.LeaveRequestContract
import app.ui.LoadingScreen
import app.ui.ErrorWidgets
import app.ui.error.ActionDialog
import app.ui.error.DialogState
import com.newrelic.agent.android.NewRelic
import com.obvedex.leaves.ui.details.LeaveDetailsViewModel
import com.obvedex.payday.R
import kotlinx.coroutines.launch

/**
 * viewModel defaults to the one scoped to the current owner; onDeleted runs once after a delete
 * reaches Success.
 */
@Composable
fun LeaveDetailsContent(viewModel: LeaveDetailsViewModel = viewModel(), leaveId: String, onDeleted: () -> Unit) {
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    // Creating the controller resets the details and starts a load, so a load happens on first
    // composition and again only when one of these keys, such as leaveId, changes.
    val controller = remember(scaffoldState, coroutineScope, viewModel, leaveId) {
        LeaveDetailsScreenState(viewModel, leaveId, coroutineScope, scaffoldState)
    }
    val state = viewModel.stateFlow.collectAsState()
    val launcher = rememberLauncherForActivityResult(
        LeaveRequestContract()
    ) { result ->
        if (result.success) {
            // Only a successful result reloads: the details go back to loading, and the load runs
            // in viewModelScope rather than the composition scope.
            viewModel.updateState(ResetState)
            viewModel.viewModelScope.launch {
                LeaveDetailsLoader(viewModel, leaveId).load()
            }
        }
        // The message is shown whether or not the result succeeded, but only when it is non-null
        // and non-empty.
        val message = result.message
        if (!message.isNullOrEmpty()) {
            coroutineScope.launch {
                ShowMessageCoroutine(controller, message).run()
            }
        }
    }
    val openDialog = remember { mutableStateOf(false) }
    // This runs on every recomposition while Success holds. Clearing openDialog here, before it is
    // read below, keeps the dialog from showing in Success. LaunchedEffect(Unit) calls onDeleted
    // once while this branch stays composed.
    if (state.value.deleteActionState == LoadState.Success) {
        openDialog.value = false
        LaunchedEffect(Unit) {
            onDeleted()
        }
    }
    if (openDialog.value) {
        // Reads currentState at click time; if the details are not loaded, the click does nothing.
        val onDelete: () -> Unit = {
            val leaveDetails = viewModel.currentState.leaveDetailsState.getOrNull()
            if (leaveDetails != null) {
                // Loading is set before the launch so the dialog switches to its deleting content
                // at once; DeleteLeaveCoroutine later sets Success or Error.
                viewModel.updateState(SetLoadingState)
                viewModel.viewModelScope.launch {
                    DeleteLeaveCoroutine(viewModel, leaveDetails.id).run()
                }
            }
        }
        // The dialog gets a session id only when the NewRelic agent is started; otherwise it gets
        // null.
        val sessionId = if (NewRelic.isStarted()) {
            NewRelic.currentSessionId()
        } else null
        // The Loading title is empty because its DialogState carries the deleting text. Success is
        // excluded by the branch above, and any other state throws.
        val title = when (state.value.deleteActionState) {
            LoadState.Error -> stringResource(R.string.l_error_delete_leave_request_title)
            LoadState.Idle -> stringResource(R.string.l_confirm_delete_leave_request_title)
            LoadState.Loading -> ""
            else -> throw UnsupportedOperationException("Dialog should not be shown with this state: ${state.value.deleteActionState}")
        }
        val dialogState = when (state.value.deleteActionState) {
            LoadState.Error -> DialogState.Error(stringResource(R.string.l_error_delete_leave_request_title))
            LoadState.Idle -> DialogState.Idle { Text(stringResource(R.string.l_confirm_delete_leave_request_text)) }
            LoadState.Loading -> DialogState.Loading(stringResource(R.string.l_deleting_title))
            else -> throw UnsupportedOperationException("Dialog should not be shown with this state: ${state.value.deleteActionState}")
        }
        ActionDialog(
            title, dialogState, sessionId, onDelete
        ) {
            // Dismissing after a failed delete resets the state to Idle, so reopening shows the
            // confirmation text again; a Loading state is left as it is.
            openDialog.value = false
            if (viewModel.currentState.deleteActionState == LoadState.Error) {
                viewModel.updateState { copy(deleteActionState = LoadState.Idle) }
            }
        }
    }
    Scaffold(
        scaffoldState = controller.scaffoldState,
        topBar = {
            LeaveDetailsTopBar(
                showEdit = state.value.shouldShowEditAndDeleteButton,
                onEditClick = {
                    ShowSnackbarAction(launcher, leaveId).invoke()
                }
            )
        },
        snackbarHost = { hostState -> SnackbarHost(hostState) },
        content = { innerPadding ->
            val leaveDetailState = state.value.leaveDetailsState
            if (leaveDetailState.isLoading()) {
                LoadingScreen(
                    modifier = Modifier.fillMaxSize().padding(innerPadding),
                )
            }
            if (leaveDetailState is AsyncState.Success) {
                LeaveDetailsCard(
                    modifier = Modifier.padding(innerPadding),
                    leaveDetails = leaveDetailState.value,
                    enabled = state.value.shouldShowEditAndDeleteButton,
                    onDelete = remember(openDialog) { ShowDialogAction(openDialog) }
                )
            }
            if (leaveDetailState is AsyncState.Error) {
                ErrorWidgets.LoadFailureWidget(
                    modifier = Modifier.padding(innerPadding),
                    title = stringResource(R.string.l_load_failed_leave_request),
                    action = { ReloadLeaveAction(viewModel, leaveId).invoke() }
                )
            }
        }
    )
}
