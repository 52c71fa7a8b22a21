/*
 * Shows one leave request for approval. It reads the view model's state flow and, inside a
 * scaffold, renders a loading screen, the approval content or a retry widget. While an approve or
 * decline is running it also shows a loading dialog. Approval results arrive separately through
 * the screen state holder, which calls onApproved on success.
 */
package app.leave.approval

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.getOrNull
import app.async.isLoading
import app.async.AsyncState
import androidx.compose.material.AppBarDefaults
import app.ui.XuiTopAppBar
import app.ui.showLoadingDialog
import app.ui.LoadingScreen
import app.ui.error.ActionDialogHost
import app.ui.LoadFailureWidget
import com.obvedex.payday.R
import com.obvedex.payroll.approvals.ui.leaves.details.LeaveDetailsViewModel

/**
 * Approve goes straight to viewModel.approve, while decline and editing periods are handed back to
 * the caller through onDecline and onEditLeavePeriods.
 */
@Composable
internal fun LeaveDetailsScreen(
    viewModel: LeaveDetailsViewModel = viewModel(),
    leaveId: String,
    onEditLeavePeriods: () -> Unit,
    onDecline: () -> Unit,
    onApproved: () -> Unit
) {
    // Infrastructure
    val screenState = rememberLeaveDetailsScreenState(
        viewModel = viewModel,
        leaveId = leaveId,
        onApprovalSuccess = onApproved
    )

    // State extraction — single StateFlow, unwrapped to the loaded leave
    val uiState = viewModel.stateFlow.collectAsState()
    // leave is null whenever getOrNull gives no loaded value, and a null leave also keeps the
    // loading title null.
    val leave = uiState.value.getOrNull()
    // Maps the in-progress action to a dialog title: for example actionInProgress = Approve yields
    // the approving string, and no action in progress yields null.
    val loadingTitle by rememberUpdatedState(
        leave?.actionInProgress?.let { action ->
            when (action) {
                ApprovalAction.Approve -> stringResource(R.string.la_approving_title)
                ApprovalAction.Decline -> stringResource(R.string.la_declining_title)
            }
        }
    )

    // Called during composition only while a title exists, so the dialog call drops out as soon as
    // the action clears.
    loadingTitle?.let { showLoadingDialog(title = it) }

    // The top bar sits flat at elevation 0 while scrollState is at 0 and takes the default app bar
    // elevation once the content is scrolled by any amount.
    Scaffold(
        scaffoldState = screenState.scaffoldState,
        topBar = {
            // Recomputed only when the scroll position crosses the top
            val isScrolled by remember { derivedStateOf { screenState.scrollState.value > 0 } }
            XuiTopAppBar(
                title = TitleSingletons.titleLambda,
                navigationIcon = TitleSingletons.backNavigationIconLambda,
                elevation = if (isScrolled) AppBarDefaults.TopAppBarElevation else 0.dp,
            )
        },
        snackbarHost = {
            SnackbarHost(it)
        }
    ) { contentPadding ->
        val state = uiState.value
        // The three checks are separate ifs, so each branch draws whenever its own condition holds
        // instead of one being chosen exclusively.
        if (state.isLoading()) {
            LoadingScreen(modifier = Modifier.fillMaxSize().padding(contentPadding))
        }
        // Only the success branch gets the shared scrollState, which is the same one the top bar
        // watches for its elevation.
        if (state is AsyncState.Success) {
            LeaveApprovalScreen(
                modifier = Modifier.padding(contentPadding),
                scrollState = screenState.scrollState,
                viewState = state.value,
                onEditLeavePeriods = onEditLeavePeriods,
                onApprove = viewModel::approve,
                onDecline = onDecline
            )
        }
        // Retry reloads with the same leaveId the screen was opened with.
        if (state is AsyncState.Error) {
            LoadFailureWidget(
                modifier = Modifier.padding(contentPadding),
                title = stringResource(R.string.la_load_failed_leave_request),
                onRetry = { viewModel.load(leaveId) }
            )
        }

        // Placed after the branches so the action dialog host is composed whatever the load state,
        // letting the failed-approval alert show over any of them.
        ActionDialogHost(hostState = screenState.actionDialogState)
    }
}
