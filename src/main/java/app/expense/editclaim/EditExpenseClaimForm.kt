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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.capture.CaptureReceiptContract
import app.document.ButtonType
import app.document.DocumentContent
import app.expenses.items.DeleteButtonSingletons
import app.expenses.items.RedDeleteButtonSingletons
import app.expenses.ui2.AccountPicker
import app.expenses.ui2.AssignToField
import app.expense.Billable
import app.expense.BillableType
import app.expenses.ui2.AmountCurrencyInput
import app.expenses.ui2.ClearableTextField
import app.expenses.ui2.ExpenseDetailsInput
import app.expenses.ui2.DescriptionField
import app.expenses.ui2.ExpenseDatePicker
import app.expenses.ui2.FolderPicker
import app.expenses.ui2.TaxRateField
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
 * The expense claim's edit screen: the claim's receipt (a tap opens it, or attaches one where
 * there is none), the claim's first item (amount and currency, description,
 * account, tax rate, tracking categories, customer or project) and its date, with save, submit
 * and delete below. A finished action is reported through [callbacks]; a failed load offers
 * [onRetry].
 */
@Composable
internal fun EditExpenseClaimScreen(
    viewModel: EditExpenseClaimViewModel,
    documentViewModel: DocumentViewModel,
    callbacks: EditExpenseScreenCallbacks,
    onRetry: () -> Unit,
) {
    val asyncState = viewModel.stateFlow.collectAsState().value
    val action = (asyncState as? AsyncState.Success)?.value?.actionLoadingState
    var confirmDelete by remember { mutableStateOf(false) }
    val documentState by documentViewModel.stateFlow.collectAsState()
    val selectReceiptLauncher = rememberLauncherForActivityResult(CaptureReceiptContract(), DocumentSelectionHandler(documentViewModel, viewModel))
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
    Scaffold(
        topBar = { TopAppBar(title = { Text(stringResource(R.string.exp_edit_claim_title)) }) },
    ) { padding ->
        when (asyncState) {
            is AsyncState.Success -> {
                val state = asyncState.value
                val item = state.expenseClaim.items.first()
                val errors = state.validationErrors
                val busy = state.actionLoadingState is EditClaimState.Processing
                Column(
                    Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    val document = state.expenseClaim.document
                    // A loaded claim's own receipt goes to the document view model for showing.
                    LaunchedEffect(document) {
                        if (document != null) {
                            documentViewModel.setDocument(document)
                            documentViewModel.loadDocument()
                        }
                    }
                    DocumentContent(
                        documentState = if (document != null) documentState else AsyncState.none(),
                        buttonType = if (document != null) ButtonType.OPEN else ButtonType.ADD,
                    ) {
                        if (document != null) callbacks.onReceiptClicked(document) else selectReceiptLauncher.launch(Unit)
                    }
                    AmountCurrencyInput(
                        modifier = Modifier.testTag("claim-amount"),
                        errors = errors.filter { it.lineItemId == item.id.id },
                        amount = item.amount,
                        currencyCode = state.expenseClaim.currency.currencyCode,
                        onAmountChanged = { viewModel.setAmount(item, it) },
                        onCurrencyClick = { callbacks.onCurrencyClicked(state.expenseClaim.currency.currencyCode) },
                    )
                    DescriptionField(
                        modifier = Modifier.testTag("claim-description"),
                        value = item.description,
                        onChanged = { viewModel.setDescription(item, it) },
                    )
                    // Paid with the user's or the company's money; a non-reimbursable claim's
                    // vendor is a contact from the picker.
                    ExpenseDetailsInput(
                        errors = errors,
                        isContact = state.nonReimbursableSettings.enabled,
                        type = state.expenseClaim.type,
                        onBankAccountClicked = { callbacks.onBankAccountClicked(state.expenseClaim.spentBy.id, it.orEmpty()) },
                        onContactClicked = callbacks.onContactClicked,
                        onVendorChanged = viewModel::setVendor,
                        onNonReimbursableClicked = viewModel::switchToNonReimbursable,
                        onReimbursableClicked = viewModel::switchToReimbursable,
                    )
                    ExpenseDatePicker(
                        value = state.expenseClaim.purchaseDate,
                        locked = errors,
                        onChanged = viewModel::setPurchaseDate,
                    )
                    AccountPicker(
                        accounts = errors.filter { it.lineItemId == item.id.id },
                        account = item.expenseAccount,
                        onClick = { callbacks.onRalreNorClicked(item) },
                    )
                    TaxRateField(
                        account = item.expenseAccount,
                        taxRate = item.taxRate,
                        errors = errors.filter { it.lineItemId == item.id.id },
                        onChanged = { viewModel.setTaxRate(item, it) },
                    )
                    FolderPicker(
                        folder = state.expenseClaim.label,
                        onChanged = { setLabel(viewModel, it) },
                        onClick = callbacks.onLabelClicked,
                    )
                    if (state.actionLoadingState is EditClaimState.Error) {
                        Text(stringResource(R.string.exp_claim_action_failed))
                    }
                    // One field per tracking category of the organisation; a pick or a clear
                    // replaces that category's value on the item.
                    item.trackingCategories.forEachIndexed { index, category ->
                        ClearableTextField(
                            modifier = Modifier.testTag("tracking-category-$index"),
                            value = category,
                            onChanged = { viewModel.setTrackingCategory(item, it ?: category.copy(value = null)) },
                        )
                    }
                    // Where the organisation bills expenses on, the item goes to a customer or project.
                    if (state.permissions.billableTypeAvailable != BillableType.None) {
                        AssignToField(
                            type = state.permissions.billableTypeAvailable,
                            value = item.billTo,
                            onClick = { callbacks.onBillableClicked(item.id) },
                            onClear = { viewModel.setBillable(item.id, Billable.NonBillable) },
                        )
                    }
                    if (confirmDelete) {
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
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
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
                onRetry = onRetry,
            )

            else -> LoadingScreen(Modifier.padding(padding).fillMaxSize())
        }
    }
}
