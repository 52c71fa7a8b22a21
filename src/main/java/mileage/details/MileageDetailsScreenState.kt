/*
 * Holds the mileage claim details screen's dependencies and wires them together when it is
 * constructed. Construction starts loading the claim, then collects two flows in the given
 * coroutineScope. Claim states are reduced to the claim's document and passed to the document view
 * model. Action results from the view model become success callbacks or retry alerts. Both
 * collections end only when that scope is cancelled, and the delete and showAlert extensions read
 * this class's public fields.
 */
package mileage.details

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.material.ScaffoldState
import androidx.navigation.NavHostController
import app.action.ActionResult
import app.action.ActionType
import app.async.AsyncState
import app.async.getOrNull
import app.expense.Document
import app.ui.error.ActionDialogState2
import com.obvedex.expenses.presentation.ui.details.mileage.MileageClaimDetailsViewModel
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.payday.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class MileageDetailsScreenState(
    private val claimId: String,
    val context: Context,
    val coroutineScope: CoroutineScope,
    val mileageDetailsViewModel: MileageClaimDetailsViewModel,
    val documentViewModel: DocumentViewModel,
    val scaffoldState: ScaffoldState,
    val actionDialogState: ActionDialogState2,
    val scrollState: ScrollState,
    val navController: NavHostController,
    val onActionSucceed: (ActionType) -> Unit
) {
    init {
        // The load can start before the collection below because a StateFlow gives each new
        // collector its latest value, so the loaded state is not missed.
        mileageDetailsViewModel.loadExpense(claimId, false)

        // distinctUntilChanged stops setDocument and loadDocument from running again when a new
        // state leaves the document equal, for example a loadingPdf change or repeated nulls while
        // no claim is loaded.
        MileageClaimFlow(mileageDetailsViewModel.getStateFlow()).distinctUntilChanged().onEach {
            documentViewModel.setDocument(document = it)
            documentViewModel.loadDocument()
        }.launchIn(coroutineScope)

        // Only ActionResult.Success results are handled, and among them only Delete and Approve;
        // when the success flag is false, a retry alert is shown instead of calling
        // onActionSucceed.
        mileageDetailsViewModel.eventsFlow.onEach { result ->
            if (result is ActionResult.Success) {
                when (result.type) {
                    ActionType.Delete -> {
                        if (result.success) {
                            onActionSucceed(ActionType.Delete)
                        } else {
                            val message =
                                context.getString(R.string.exp_delete_failed_title)
                            // The alert runs in its own coroutine so that this collector is not
                            // suspended while the dialog waits for the user.
                            coroutineScope.launch {
                                showAlert(
                                    message,
                                    onRetry = RetryDeleteAction(this@MileageDetailsScreenState)
                                )
                            }
                        }
                    }
                    ActionType.Approve -> {
                        if (result.success) {
                            onActionSucceed(ActionType.Approve)
                        } else {
                            val message =
                                context.getString(R.string.exp_approve_failed_title)
                            coroutineScope.launch {
                                showAlert(
                                    message,
                                    onRetry = RetryApproveAction(this@MileageDetailsScreenState)
                                )
                            }
                        }
                    }
                    else -> Unit
                }
            }
        }.launchIn(coroutineScope)
    }

    /**
     * Emits the document of the loaded mileage claim, or null while there is none.
     */
    private class MileageClaimFlow(
        private val stateFlow: StateFlow<AsyncState<ViewMileageClaimViewState>>
    ) : Flow<Document?> {
        override suspend fun collect(collector: FlowCollector<Document?>) {
            stateFlow.collect(MileageClaimFlowCollector(collector))
        }
    }

    private class MileageClaimFlowCollector(
        private val collector: FlowCollector<Document?>
    ) : FlowCollector<AsyncState<ViewMileageClaimViewState>> {
        /**
         * Maps every state to its claim's document, and gives null whenever getOrNull yields null.
         */
        override suspend fun emit(value: AsyncState<ViewMileageClaimViewState>) {
            collector.emit(value.getOrNull()?.mileageClaim?.document)
        }
    }
}
