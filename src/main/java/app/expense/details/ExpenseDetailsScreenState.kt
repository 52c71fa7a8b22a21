package app.expense.details

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.material.ScaffoldState
import androidx.navigation.NavHostController
import app.expenses.ui.navigateToDecline
import app.action.ActionResult
import app.action.ActionType
import app.async.AsyncState
import app.async.getOrNull
import app.expense.Document
import app.expense.ExpenseClaimItem
import app.ui.error.ActionDialogState2
import com.obvedex.expenses.presentation.ui.details.expense.ExpenseClaimDetailsViewModel
import com.obvedex.expenses.presentation.ui.document.DocumentState
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.payday.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Each construction starts a fresh load of the claim and starts two collectors in coroutineScope,
 * so they stop only when that scope is cancelled.
 */
internal class ExpenseDetailsScreenState(
    val claimId: String,
    val context: Context,
    val coroutineScope: CoroutineScope,
    val expenseDetailsViewModel: ExpenseClaimDetailsViewModel,
    val documentViewModel: DocumentViewModel,
    val scaffoldState: ScaffoldState,
    val actionDialogState: ActionDialogState2,
    val scrollState: ScrollState,
    val navController: NavHostController,
    val onActionSucceed: (ActionType) -> Unit
) {
    init {
        // The claim is reloaded without the loading indicator.
        expenseDetailsViewModel.loadExpense(claimId, forceRefresh = false)
        // There is no distinct step after the mapping, so any later claim state that still carries
        // a document sets and loads the document again.
        ExpenseStateFlow(expenseDetailsViewModel.stateFlow)
            // Wait until there is a document
            .filterNotNull()
            .onEach {
                // setDocument has to run before loadDocument so the load uses this document and
                // not the previous one.
                documentViewModel.setDocument(it)
                documentViewModel.loadDocument()
            }
            .launchIn(coroutineScope)

        expenseDetailsViewModel.resultFlow
            .onEach { result ->
                if (result is ActionResult.Success) {
                    val type = result.type
                    val success = result.success
                    when (type) {
                        ActionType.Approve -> {
                            if (success) {
                                onActionSucceed(ActionType.Approve)
                            } else {
                                // Launched in its own coroutine so this collector returns without
                                // waiting for the alert.
                                coroutineScope.launch {
                                    ShowAlertAction(
                                        this@ExpenseDetailsScreenState,
                                        context.getString(R.string.exp_approve_failed_title),
                                        ExpenseClaimRefreshLambda(this@ExpenseDetailsScreenState)
                                    )()
                                }
                            }
                        }
                        // A successful delete goes to the caller. A failed one shows an alert
                        // through ExpenseClaimStartLambda, where a failed approve uses
                        // ExpenseClaimRefreshLambda.
                        ActionType.Delete -> {
                            if (success) {
                                onActionSucceed(ActionType.Delete)
                            } else {
                                coroutineScope.launch {
                                    ShowAlertAction(
                                        this@ExpenseDetailsScreenState,
                                        context.getString(R.string.exp_delete_failed_title),
                                        ExpenseClaimStartLambda(this@ExpenseDetailsScreenState)
                                    )()
                                }
                            }
                        }
                        else -> {/*Nothing at the moment*/
                        }
                    }
                }
            }.launchIn(coroutineScope)
    }

    /** Asks to confirm, then archives the claim (DeleteExpenseAction). */
    fun delete() {
        coroutineScope.launch { DeleteExpenseAction(this@ExpenseDetailsScreenState)() }
    }

    fun approve() = ExpenseClaimRefreshLambda(this)()

    /** Opens the decline route, where the approver gives the reason. */
    fun decline() = navController.navigateToDecline(claimId)

    fun openExpenseClaimItem(item: ExpenseClaimItem) = navController.navigate("item/${item.id.id}")

    /** Opens the loaded receipt on its own screen: an image by its URL, a PDF by its file's path. */
    fun openDocument(document: DocumentState) {
        val url = when (document) {
            is DocumentState.DocumentImageState -> document.documentUrl
            is DocumentState.DocumentPdfState -> document.pdfFile.path
        }
        navController.navigate("receipt/" + Uri.encode(url))
    }

    fun refresh() = expenseDetailsViewModel.loadExpense(claimId, true)

    fun refreshDocument() = documentViewModel.loadDocument()

    // Maps the loaded claim state to its document, or null while none is available
    class ExpenseStateFlow(
        private val stateFlow: StateFlow<AsyncState<ExpenseClaimViewState>>
    ) : Flow<app.expense.Document?> {
        /**
         * This never completes on its own because a StateFlow never completes.
         */
        override suspend fun collect(collector: FlowCollector<Document?>) =
            stateFlow.collect(ExpenseStateFlowCollector(collector))

        class ExpenseStateFlowCollector(
            val collector: FlowCollector<Document?>
        ) : FlowCollector<AsyncState<ExpenseClaimViewState>> {
            override suspend fun emit(value: AsyncState<ExpenseClaimViewState>) {
                // Emits null when the state has no value, or when the claim or its document is
                // null.
                collector.emit(value.getOrNull()?.expenseClaim?.document)
            }
        }
    }
}
