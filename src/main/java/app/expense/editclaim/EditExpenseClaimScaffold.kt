/*
 * Builds the claim edit screen from two view models: the claim's async state chooses the body
 * (loading, load failure or the editor), and the document view model supplies the receipt preview.
 * Each save, submit or delete moves the claim view model's actionLoadingState through Processing
 * to Success or Error. A LaunchedEffect turns a success into the matching callback, and Processing
 * disables the action buttons. A receipt picked through the capture launcher goes to
 * DocumentSelectionHandler together with both view models. A delete first sets a local
 * confirmation flag and runs viewModel.delete only once the dialog is confirmed.
 */
package app.expense.editclaim

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.capture.CaptureReceiptContract
import app.document.ButtonType
import app.document.DocumentContent
import app.expenses.items.DeleteButtonSingletons
import app.expenses.items.RedDeleteButtonSingletons
import app.ui.BottomSheetPicker
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import app.ui.PrimaryButton
import app.ui.SecondaryButton
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import com.obvedex.payday.R
import ui.ClaimAction
import ui.EditClaimState
import ui.EditExpenseScreenCallbacks

/**
 * The claim editor's frame around the given page (app.expenses.items.EditExpenseClaimScreen): the
 * claim's receipt above it (a tap opens it, or attaches one where there is none), save, submit and
 * delete below it. A finished action is reported through [callbacks]; a failed load offers
 * [onDismiss] (a forced reload).
 */
@Composable
internal fun EditExpenseClaimScreen(
    viewModel: EditExpenseClaimViewModel,
    documentViewModel: DocumentViewModel,
    callbacks: EditExpenseScreenCallbacks,
    onDismiss: () -> Unit,
) {
    // Read as a plain local value so the when below can smart-cast it; any state other than
    // Success or Error, such as the first one, shows the loading screen.
    val asyncState = viewModel.stateFlow.collectAsState().value
    // Null until a claim is loaded, so the effect keyed on it does nothing before then.
    val action = (asyncState as? AsyncState.Success)?.value?.actionLoadingState
    // Local UI state, true only between a tap on the delete button and the dialog's confirm or
    // dismiss.
    var confirmDelete by remember { mutableStateOf(false) }
    val documentState by documentViewModel.stateFlow.collectAsState()
    // The launcher is used only when the claim has no document; whatever it returns, a receipt or
    // nothing, is handed to DocumentSelectionHandler with both view models.
    val selectReceiptLauncher = rememberLauncherForActivityResult(CaptureReceiptContract(), DocumentSelectionHandler(documentViewModel, viewModel))
    // Keyed on the action state, so each change runs the effect once: a Success for Save, Submit
    // or Delete fires the matching callback, and any other action or state is ignored.
    LaunchedEffect(action) {
        if (action is EditClaimState.Success) {
            when (action.action) {
                ClaimAction.Save -> callbacks.onSaved()
                ClaimAction.Submit -> callbacks.onSubmitted()
                ClaimAction.Delete -> callbacks.onDeleted()
                else -> Unit
            }
        }
    }
    BottomSheetPicker {
        Scaffold(
            topBar = { TopAppBar(title = { Text(stringResource(R.string.exp_edit_claim_title)) }) },
        ) { padding ->
            when (asyncState) {
                is AsyncState.Success -> {
                    val state = asyncState.value
                    // While any action is Processing, save, submit and delete are disabled, so a
                    // second tap cannot start a second action before the first ends.
                    val busy = state.actionLoadingState is EditClaimState.Processing
                    Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
                        // Decides the receipt area: with a document, the preview shows the
                        // document view model's state and the button opens it; without one, the
                        // preview is empty and the button adds one.
                        val document = state.expenseClaim.document
                        // A loaded claim's own receipt goes to the document view model for showing.
                        LaunchedEffect(document) {
                            // A null document leaves the document view model untouched, and its
                            // state is then replaced by AsyncState.none() below, so a stale
                            // receipt is not shown.
                            if (document != null) {
                                documentViewModel.setDocument(document)
                                documentViewModel.loadDocument()
                            }
                        }
                        DocumentContent(
                            modifier = Modifier.padding(16.dp),
                            documentState = if (document != null) documentState else AsyncState.none(),
                            buttonType = if (document != null) ButtonType.OPEN else ButtonType.ADD,
                        ) {
                            // The Unit argument matches the capture contract's input; the picked
                            // receipt comes back through the launcher's handler, not through this
                            // click.
                            if (document != null) callbacks.onReceiptClicked(document) else selectReceiptLauncher.launch(Unit)
                        }
                        // The claim's own fields come from the same-named screen in the items
                        // package, called by its full name because this function has the same
                        // name.
                        app.expenses.items.EditExpenseClaimScreen(viewModel, callbacks)
                        // Shown for as long as the last action stays in Error; the buttons are
                        // enabled again then, since only Processing counts as busy.
                        if (state.actionLoadingState is EditClaimState.Error) {
                            Text(stringResource(R.string.exp_claim_action_failed), Modifier.padding(horizontal = 16.dp))
                        }
                        if (confirmDelete) {
                            // Confirming closes the dialog before asking the view model to delete;
                            // onDeleted fires later, from the effect above, once the delete
                            // reaches Success.
                            AlertDialog(
                                onDismissRequest = { confirmDelete = false },
                                title = { Text(stringResource(R.string.exp_delete_confirmation_title)) },
                                text = { Text(stringResource(R.string.exp_delete_expense_confirmation_body)) },
                                confirmButton = {
                                    TextButton(onClick = { confirmDelete = false; viewModel.delete() }) {
                                        DeleteButtonSingletons.deleteLambda()
                                    }
                                },
                                dismissButton = {
                                    TextButton(onClick = { confirmDelete = false }) {
                                        DeleteButtonSingletons.systemCancelLambda()
                                    }
                                },
                            )
                        }
                        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Each button appears only as the claim's permissions allow, so the
                            // row may hold any mix of save, submit and delete, or nothing.
                            if (state.permissions.actionPermissions.canSave) {
                                SecondaryButton(enabled = !busy, onClick = viewModel::save) {
                                    Text(stringResource(R.string.exp_save_claim))
                                }
                            }
                            if (state.permissions.actionPermissions.canSubmit) {
                                PrimaryButton(enabled = !busy, onClick = viewModel::submit) {
                                    Text(stringResource(R.string.exp_submit_claim))
                                }
                            }
                            // A saved claim its owner may archive is deleted after a confirmation.
                            if (state.permissions.actionPermissions.canDelete) {
                                TextButton(enabled = !busy, onClick = { confirmDelete = true }) {
                                    RedDeleteButtonSingletons.redDeleteLambda()
                                }
                            }
                        }
                    }
                }

                is AsyncState.Error -> LoadFailureWidget(
                    modifier = Modifier.padding(padding).fillMaxSize(),
                    title = stringResource(R.string.exp_load_failed_claim),
                    onRetry = onDismiss,
                )

                else -> LoadingScreen(Modifier.padding(padding).fillMaxSize())
            }
        }
    }
}
