/*
 * Builds the decline screen from DeclineLeaveViewModel's state flow. A DeclineLeaveScreenState
 * bundles the scaffold, coroutine scope, dialog host, keyboard, focus manager, context and success
 * callback, and the decline and retry action refs wrap it, while the message binding wraps the
 * view model directly. The current state picks the body: success shows the form, with a loading
 * dialog while an action runs; error shows a retry widget; any other state shows a full-size
 * loading screen.
 */
package decline

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.async.AsyncState
import app.decline.ui.DeclineScreen
import app.decline.ui.Form
import app.leaves.decline.DeclineActionRef
import app.leaves.decline.DeclineMessageBinding
import app.leaves.decline.LoadActionRef
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.error.ActionDialogHost
import app.ui.error.rememberActionDialogHostState
import app.ui.showLoadingDialog
import com.obvedex.payday.R
import com.obvedex.payroll.approvals.ui.leaves.decline.DeclineLeaveScreenState
import com.obvedex.payroll.approvals.ui.leaves.decline.DeclineLeaveViewModel

/**
 * The decline route's screen: the reason form over [DeclineLeaveScreenState], which loads the
 * request's submitter, sends the decline and reports success through [onDeclineLeaveSuccessNavigation].
 */
@Composable
internal fun DeclineLeave(
    leaveId: String,
    viewModel: DeclineLeaveViewModel,
    onDeclineLeaveSuccessNavigation: () -> Unit,
) {
    // The same scaffold state goes to the Scaffold and to the screen state, so both refer to one
    // snackbar host.
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    // Shared with the screen state and drawn by ActionDialogHost at the end of the Scaffold
    // content.
    val actionDialogState = rememberActionDialogHostState()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // Keyed only on leaveId and viewModel, so the scope, scaffold, focus and callback captured at
    // first build stay in use until one of those keys changes; a new
    // onDeclineLeaveSuccessNavigation lambda alone is not picked up.
    val screenState = remember(leaveId, viewModel) {
        DeclineLeaveScreenState(
            leaveId, scaffoldState, coroutineScope, actionDialogState, keyboardController, focusManager,
            viewModel, context, onDeclineLeaveSuccessNavigation,
        )
    }
    // Reading value here recomposes the screen on each new state.
    val state = viewModel.stateFlow.collectAsState().value
    // Remembered so the top bar and the form get the same ref across recompositions.
    val onDecline = remember(screenState) { DeclineActionRef(screenState) }
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = { DeclineScreen(onDecline = onDecline) },
        snackbarHost = { SnackbarHost(it) },
    ) { padding ->
        when (state) {
            is AsyncState.Success -> {
                // The dialog sits over the form, which stays composed while the decline runs.
                if (state.value.actionInProgress) showLoadingDialog(stringResource(R.string.la_declining_title))
                Form(
                    modifier = Modifier.padding(padding),
                    state = state.value,
                    onMessageChanged = remember(viewModel) { DeclineMessageBinding(viewModel) },
                    onDecline = onDecline,
                )
            }
            is AsyncState.Error -> LoadFailureWidget(
                modifier = Modifier.padding(padding),
                title = stringResource(R.string.la_load_failed_leave_request),
                onRetry = remember(screenState) { LoadActionRef(screenState) },
            )
            else -> LoadingScreen(modifier = Modifier.fillMaxSize().padding(padding))
        }
        // Outside the when, so action dialogs can show whichever state is displayed.
        ActionDialogHost(hostState = actionDialogState)
    }
}
