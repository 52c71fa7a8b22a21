/*
 * Hosts the approver picker bottom sheet. It asks the view model to load approvers once on entry
 * and collects the model's state flow. Under a header it shows at most one of three views, picked
 * by the async state: the checklist, an error banner with retry, or a loading indicator. Checkbox
 * toggles become select or remove calls on the model. The done action hands the selection back to
 * the caller.
 */
package app.leave.approvers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.newrelic.agent.android.NewRelic
import com.obvedex.leaves.ui.picker.approvers.LeaveApproversViewModel
import app.leave.model.LeaveApprover
import app.async.AsyncState
import app.leave3.BottomSheetHeader
import app.ui.LoadingIndicator
import app.leave.compose.Banner as ErrorView

object LeaveApproversScreen {

    @Composable
    fun ApproversPickerContent(
        model: LeaveApproversViewModel = viewModel(),
        list: List<LeaveApprover> = emptyList(),
        onApproversSelected: (List<LeaveApprover>) -> Unit
    ) {
        val data by model.stateFlow.collectAsState()
        // Shared by the first load and the error banner's retry, so a retry calls init again with
        // the same caller-supplied list.
        val loadApprovers: () -> Unit = { model.init(list) }
        // A constant key runs the load once when the sheet enters composition, not on each
        // recomposition. Nothing needs releasing, hence the no-op result.
        DisposableEffect("load") {
            loadApprovers()
            NoOpDisposable()
        }
        Column(Modifier) {
            BottomSheetHeader {
                with(SheetComposables) { SheetHeaderTitle() }
            }

            val approversState = data.approversState
            // Each branch below tests one state; a state matching none of the three shows only the
            // header.
            if (approversState is AsyncState.Success) {
                val approvalsState = approversState.value
                val selectedApprovals = data.selectedApprovers

                ApproverCheckboxList.showApprovers(
                    approvalsState,
                    selectedApprovers = selectedApprovals,
                    onApproverCheckedChange = { approver, isChecked ->
                        // Compare against the model's current selection, not the composed snapshot
                        val isApproverSelected =
                            model.stateFlow.value.selectedApprovers.any { it.id == approver.id }
                        when {
                            isChecked -> {
                                // These guards skip redundant calls: checking an already selected
                                // approver, or unchecking one that is not selected, never reaches
                                // the model.
                                if (!isApproverSelected) {
                                    model.selectApprover(approver)
                                }
                            }

                            else -> {
                                if (isApproverSelected) {
                                    model.removeApprover(approver)
                                }
                            }
                        }
                    },
                    onDone = {
                        onApproversSelected(data.selectedApprovers)
                    }
                )
            }

            if (approversState is AsyncState.Error) {
                // The monitoring session id is read only when the NewRelic agent has started;
                // otherwise null is passed.
                ErrorView(
                    title = { SheetComposables.ApproversErrorTitle() },
                    description = { SheetComposables.BalanceErrorDescription() },
                    sessionId = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null,
                    onRetry = loadApprovers
                )
            }

            if (approversState is AsyncState.Loading) {
                Box(
                    Modifier
                        .padding(horizontal = 16.dp, vertical = 32.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingIndicator()
                }
            }
        }
    }
}
