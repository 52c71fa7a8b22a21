/*
 * Holds the per-screen Compose state (scaffold, scroll, dialog host, coroutine scope and context)
 * and subscribes to the view model's action events when it is created. A successful approval
 * result calls the success callback, and a failed one launches an alert whose confirm retries the
 * approval. The holder is built through the remember-based factory, so the subscription starts
 * once per set of keys and runs in the given coroutine scope.
 */
package app.leave.approval

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.ui.error.ActionDialogState2
import app.ui.error.rememberActionDialogHostState
import com.obvedex.payday.R
import com.obvedex.payroll.approvals.ui.leaves.details.LeaveDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Each default comes from a Compose remember helper or a composition local. A new holder, with a
 * new event subscription, is created only when one of the keys changes.
 */
@Composable
internal fun rememberLeaveDetailsScreenState(
    viewModel: LeaveDetailsViewModel,
    leaveId: String,
    onApprovalSuccess: () -> Unit,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    scrollState: ScrollState = rememberScrollState(),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    actionDialogState: ActionDialogState2 = rememberActionDialogHostState(),
    context: Context = LocalContext.current
): LeaveDetailsScreenState = remember(
    scaffoldState,
    scrollState,
    coroutineScope,
    viewModel,
    leaveId,
    actionDialogState,
    context
) {
    LeaveDetailsScreenState(
        viewModel,
        leaveId,
        coroutineScope,
        scaffoldState,
        scrollState,
        onApprovalSuccess,
        actionDialogState,
        context
    )
}

/**
 * Exposes its Compose state objects to the screen while keeping the success callback private to
 * the event handling below.
 */
internal class LeaveDetailsScreenState(
    val viewModel: LeaveDetailsViewModel,
    leaveId: String,
    val coroutineScope: CoroutineScope,
    val scaffoldState: ScaffoldState,
    val scrollState: ScrollState,
    private val onApprovalSuccess: () -> Unit,
    val actionDialogState: ActionDialogState2,
    val context: Context
) {
    /**
     * Collection runs in coroutineScope, so it lasts as long as that scope; the default from
     * rememberCoroutineScope is cancelled when the calling composable leaves composition. Events
     * of any type other than LeaveApprovalResult pass through the when with no effect.
     */
    init {
        viewModel.actionFlow
            .onEach { result ->
                when (result) {
                    is LeaveDetailsEvent.LeaveApprovalResult -> {
                        if (result.success) {
                            onApprovalSuccess()
                        } else {
                            // The alert runs in its own launched coroutine, so the onEach handler
                            // returns at once and later events are still collected while the alert
                            // is up. Its confirm calls approve again, so the user can retry after
                            // a failure.
                            coroutineScope.launch {
                                showAlertCoroutine(
                                    this@LeaveDetailsScreenState,
                                    R.string.la_leave_approve_error_title,
                                    onConfirm = { viewModel.approve() }
                                )
                            }
                        }
                    }
                }
            }
            .launchIn(coroutineScope)
    }
}
