/*
 * Hosts the team leaves screen: it collects the view model's state and shows the list, a loading
 * view or a retry widget, depending on the items state. A refresh can come from a user pull or
 * from leave details reporting success. Either way, the state is first marked as refreshing and
 * then the load coroutine runs in the view model's scope. A result from the leave details screen
 * may also carry a message, which is shown as a snackbar.
 */
package approvals.teamleaves

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel

import app.async.AsyncState
import app.leave.approval.LeaveDetailsContract
import app.leave.model.TeamLeave

import com.obvedex.payday.R
import com.obvedex.payroll.approvals.ui.leaves.list.TeamLeaveRequestsViewModel

import kotlinx.coroutines.launch

import androidx.compose.foundation.layout.Box
import app.ui.LoadFailureWidget

/**
 * UI implementation for the Team leaves screen.
 */
@Composable
fun TeamLeaveRequestsScreen() {
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()

    // Leave requests view model
    val viewModel: TeamLeaveRequestsViewModel = viewModel()
    // The controller is rebuilt only when the scaffold state, scope or view model changes, so the
    // callbacks remembered on it below stay stable across recompositions.
    val controller = remember(scaffoldState, coroutineScope, viewModel) {
        TeamLeaveRequestsController(scaffoldState, coroutineScope, viewModel)
    }

    val requestsRefreshResult = remember(controller) { // Called if leave details have been submitted
        { success: Boolean ->
            if (success) {
                val model = controller.viewModel
                model.updateState(SetRefreshingStateReducer)
                // The refreshing reducer keeps the current items, so the list stays on screen
                // while the reload runs. Launching in viewModelScope ties the load to the view
                // model rather than to this composition.
                model.viewModelScope.launch { LoadLeaveRequestsCoroutine(model, true) }
            }
        }
    }

    // Observe UI state
    val uiState by controller.viewModel.stateFlow.collectAsState()

    // Leave details result/UI flow
    val leaveDetailsFlow = rememberLauncherForActivityResult(
        contract = LeaveDetailsContract(),
    ) {
        // The list is reloaded only when the details flow reports success, but a message, if
        // present, is shown in either case.
        requestsRefreshResult(it.success)
        val message = it.message
        if (message != null) {
            controller.coroutineScope.launch {
                controller.scaffoldState.snackbarHostState.showSnackbar(message)
            }
        }
    }

    val onLeaveRequestClick: (TeamLeave) -> Unit = { leaveRequest ->
        // Open leave details with the request ID
        leaveDetailsFlow.launch(input = leaveRequest.id)
    }

    // Content
    Scaffold(
        scaffoldState = controller.scaffoldState,
        snackbarHost = { SnackbarHost(it) },
    ) { paddingValues ->

        val leaveRequests = uiState.items
        // The list is shown only for loaded items and, unlike the loading and error views, is not
        // given the scaffold padding.
        if (leaveRequests is AsyncState.Success) {
            val onRefresh: () -> Unit = remember(controller) {
                {
                    val model = controller.viewModel
                    model.updateState(SetRefreshingStateReducer)
                    model.viewModelScope.launch { LoadLeaveRequestsCoroutine(model, true) }
                }
            }
            LeaveRequestsList(
                refreshing = uiState.refreshing,
                items = leaveRequests.value,
                onLeaveRequestClick = onLeaveRequestClick,
                onRefresh = onRefresh
            )
        }

        if (leaveRequests is AsyncState.Loading) {
            Box(Modifier.padding(paddingValues)) {
                SnackbarComposables.LoadingContent()
            }
        }

        if (leaveRequests is AsyncState.Error) {
            Box(Modifier.padding(paddingValues)) {
                val message = stringResource(R.string.la_load_failed_leave_requests)
                // Retry goes to the controller's load function rather than to the refresh path
                // that pull-to-refresh uses.
                val onRetry = remember(controller) { controller::load }
                LoadFailureWidget(
                    modifier = Modifier.fillMaxSize(),
                    title = message,
                    onRetry = onRetry
                )
            }
        }
    }
}
