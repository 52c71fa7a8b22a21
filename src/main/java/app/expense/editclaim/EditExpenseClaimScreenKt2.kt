/*
 * Hosts the claim editor as a nested navigation graph. The screen loads a new or existing claim
 * once and optionally attaches a receipt from a URI. It then routes from the editor to a receipt
 * view and several pickers. Both view models are created outside the host and shared by every
 * destination, so a pick made on a picker route lands in the same EditExpenseClaimViewModel the
 * editor reads. Picker routes read currentState and, when it is loaded, launch the matching update
 * in viewModelScope; otherwise the pick is dropped.
 */
package app.expense.editclaim

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.snackbar.AppTheme
import app.expense.Document
import app.expense.ExpenseClaimItem
import app.expense.ResourceId
import app.expense.fromString
import app.expenses.core.ReceiptFiles
import app.identity2.ThemeUtils
import app.gallarix.LabelPickerScreen
import app.ralrenor.picker.ralreNorPicker
import app.ui.XuiNavigationHost
import app.async.getOrNull
import bankaccount.picker.BankAccountPickerScreen
import com.obvedex.expenses.presentation.ui.pickers.bankaccount.BankAccountPickerViewModel
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import com.obvedex.expenses.presentation.ui.pickers.label.LabelPickerViewModel
import com.obvedex.expenses.presentation.ui.pickers.ralrenor.RalreNorPickerViewModel
import kotlinx.coroutines.launch
import ui.EditClaimRoute
import ui.EditExpenseScreenCallbacks
import ui.document.screen.DocumentScreen

/**
 * A null claimId means a new claim, and allowCache only matters when loading an existing one; the
 * four claim callbacks are reached only through screenCallbacks.
 */
@Composable
fun EditExpenseClaimScreen(claimId: String?, receiptUri: Uri?, onClaimSaved: () -> Unit, onClaimSubmitted: () -> Unit, onClaimDeleted: () -> Unit, onClaimApproved: () -> Unit, allowCache: Boolean = false) {
    val navController = rememberNavController()
    // viewModel() scopes to the owner enclosing this screen, not to a back-stack entry, so every
    // destination gets this one instance; the pickers' hiltViewModel calls are made inside
    // destinations and so are per entry.
    val viewModel: EditExpenseClaimViewModel = viewModel()
    val documentViewModel: DocumentViewModel = viewModel()
    // Applies a reset synchronously, then launches the load in viewModelScope so it keeps running
    // if this composable leaves composition; forceRefresh is only forwarded to
    // loadExistingExpenseClaim, and the editor content receives this lambda so it can call it
    // again.
    val loadExpenseClaim: (Boolean) -> Unit = { forceRefresh: Boolean ->
        if (claimId == null) {
            viewModel.applyUpdate(ResetStateUpdater)
            viewModel.viewModelScope.launch {
                viewModel.createNewExpenseClaim()
            }
        } else {
            viewModel.applyUpdate(ResetStateHandler)
            viewModel.viewModelScope.launch {
                viewModel.loadExistingExpenseClaim(claimId, allowCache, forceRefresh)
            }
        }
    }
    // The constant key runs the block once per entry into composition, so later changes to claimId
    // or receiptUri do not reload; dispose has nothing to undo.
    DisposableEffect(true) {
        loadExpenseClaim(false)
        // A null URI becomes an empty string, which skips the attachment step.
        val uriString = receiptUri?.toString() ?: ""
        if (uriString.length > 0) {
            val document = ReceiptFiles.createAttachment(uriString)
            // The setThemedContent block gets the view model's state, cast to
            // EditExpenseClaimViewState, and hands it to setDocumentCoroutine together with the
            // new attachment, with ThemeUtils as receiver.
            with(ThemeUtils) { viewModel.setThemedContent { setDocumentCoroutine(document, viewModel, it as EditExpenseClaimViewState) } }
            // The same attachment also goes to DocumentViewModel, set before it is loaded, so the
            // receipt destination shows it.
            documentViewModel.setDocument(document)
            documentViewModel.loadDocument()
        }
        object : DisposableEffectResult {
            override fun dispose() {}
        }
    }
    // Route strings are filled in with plain text replacement, so values are not URL-encoded and
    // must fit the patterns registered below. The callbacks whose screens are not in the build yet
    // (submitter, line items) navigate
    // nowhere; see EditExpenseClaimScreenLeftOut.kt.
    val screenCallbacks = EditExpenseScreenCallbacks(
        onReceiptClicked = { _: Document ->
            navController.navigate("expense/edit/receipt")
        },
        onSubmitterClicked = { _: String -> },
        onLabelClicked = {
            navController.navigate("expense/edit/label")
        },
        onBankAccountClicked = { submitterId: String, bankAccountId: String? ->
            val route = EditClaimRoute.BankAccountPicker(submitterId, bankAccountId)
            val path = "expense/edit/bankaccount/{submitterId}?selectedBankAccountId={selectedBankAccountId}"
                .replace("{submitterId}", route.submitterId)
                .replace("{selectedBankAccountId}", route.selectedBankAccountId ?: "")
            navController.navigate(path)
        },
        onContactClicked = {
            navController.navigate("expense/edit/contacts")
        },
        onRalreNorClicked = { item: ExpenseClaimItem ->
            val route = EditClaimRoute.RalreNorPicker(item.expenseAccount?.id, item.id.id)
            navController.navigate(route.toRoute())
        },
        onCurrencyClicked = { currencyCode: String ->
            navController.navigate(
                "expense/edit/currency/?selectedCurrencyId={selectedCurrencyId}".replace(
                    "{selectedCurrencyId}",
                    currencyCode
                )
            )
        },
        onBillableClicked = { itemId: ResourceId ->
            navController.navigate(
                "expense/edit/billable?itemId={itemId}".replace(
                    "{itemId}",
                    itemId.id ?: ""
                )
            )
        },
        onSaved = {
            onClaimSaved.invoke()
        },
        onSubmitted = {
            onClaimSubmitted.invoke()
        },
        onDeleted = {
            onClaimDeleted.invoke()
        },
        onApproved = {
            onClaimApproved.invoke()
        },
        onItemClick = { _: ExpenseClaimItem -> },
    )
    // Destination patterns must match the strings built in screenCallbacks; for example, a
    // bank-account pick for submitter s1 with no account navigates to
    // expense/edit/bankaccount/s1?selectedBankAccountId= with an empty value.
    XuiNavigationHost(navController = navController, startDestination = "expense/edit") {
        composable("expense/edit") { backStackEntry ->
            EditExpenseNavContent(viewModel, documentViewModel, screenCallbacks, loadExpenseClaim)
        }
        composable("expense/edit/receipt") { backStackEntry ->
            ExpenseDocumentRoute(documentViewModel, viewModel)
        }
        // The content lambda comes from editExpenseClaimBillablePicker; an item without an id
        // navigates to expense/edit/billable?itemId= with an empty value.
        composable("expense/edit/billable?itemId={itemId}", content = editExpenseClaimBillablePicker(viewModel))
        // ContactPickerDestination returns a content function that is called with this
        // destination's receiver and entry; it also receives navController.
        composable("expense/edit/contacts") { backStackEntry ->
            ContactPickerDestination(navController, viewModel)(this, backStackEntry)
        }
        // onRalreNorClicked builds its path with route.toRoute(), which has to produce this
        // pattern.
        composable(
            "expense/edit/ralrenor/?selectedRalreNorId={selectedRalreNorId}/?itemId={itemId}",
            EditClaimRoute.RalreNorPicker.arguments
        ) { backStackEntry ->
            RalreNorRoute(viewModel, backStackEntry)
        }
        // The editor's currency code, for example EUR, arrives as selectedCurrencyId, typed by
        // EditClaimRoute.CurrencyPicker.arguments.
        composable(
            "expense/edit/currency/?selectedCurrencyId={selectedCurrencyId}",
            EditClaimRoute.CurrencyPicker.arguments
        ) { backStackEntry ->
            CurrencyPickerScreen(viewModel)(backStackEntry)
        }
        composable("expense/edit/label") { backStackEntry ->
            LabelPickerRoute(viewModel)
        }
        composable(
            "expense/edit/bankaccount/{submitterId}?selectedBankAccountId={selectedBankAccountId}",
            EditClaimRoute.BankAccountPicker.arguments
        ) { backStackEntry ->
            BankAccountRoute(viewModel, backStackEntry)
        }
    }
}

/** The account picker of one item (its id in the route's itemId); the pick goes to the claim. */
@Composable
private fun RalreNorRoute(viewModel: EditExpenseClaimViewModel, backStackEntry: NavBackStackEntry) {
    // Null when the route carries no itemId; fromString receives it unchanged when the pick
    // arrives.
    val itemId = backStackEntry.arguments?.getString("itemId")
    // The current pick comes from the route's selectedRalreNorId, and a pick is written only if
    // the claim state is loaded, using that state as the base.
    ralreNorPicker(
        selectedId = backStackEntry.arguments?.getString("selectedRalreNorId"),
        viewModel = hiltViewModel<RalreNorPickerViewModel>(),
        // Expense claims pick from the expense-claim accounts, not the distance ones.
        enabled = false,
        onRalreNorSelected = { account ->
            val state = viewModel.currentState.getOrNull()
            if (state != null) viewModel.viewModelScope.launch { setExpenseAccount(viewModel, account.id, fromString(itemId), state) }
        },
    )
}

/** The label picker; the picked label goes to the claim. */
@Composable
private fun LabelPickerRoute(viewModel: EditExpenseClaimViewModel) {
    // The picker's rows read AppTheme's colours, which the editor's theme does not provide.
    AppTheme.ThemedContent {
        // setLabel receives the view model itself rather than a loaded state.
        LabelPickerScreen(hiltViewModel<LabelPickerViewModel>(), onLabelSelected = { setLabel(viewModel, it) })
    }
}

/** The company bank account picker of the claim's submitter; the pick goes to the claim. */
@Composable
private fun BankAccountRoute(viewModel: EditExpenseClaimViewModel, backStackEntry: NavBackStackEntry) {
    // The preselected account comes from the optional query argument, and the trailing lambda
    // receives the picked id.
    BankAccountPickerScreen(backStackEntry.arguments?.getString("selectedBankAccountId"), hiltViewModel<BankAccountPickerViewModel>()) { id ->
        val state = viewModel.currentState.getOrNull()
        if (state != null) viewModel.viewModelScope.launch { setCompanyBankAccountCoroutine(viewModel, id, state) }
    }
}

/** The claim's receipt: a replaced or deleted document goes to the claim. */
@Composable
private fun ExpenseDocumentRoute(documentViewModel: DocumentViewModel, viewModel: EditExpenseClaimViewModel) {
    // SetDocumentReference wraps the view model as the screen's callback for document changes.
    DocumentScreen(documentViewModel, SetDocumentReference(viewModel))
}
