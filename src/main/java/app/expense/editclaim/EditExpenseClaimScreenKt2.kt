package app.expense.editclaim

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.expense.Document
import app.expense.ExpenseClaimItem
import app.expense.ResourceId
import app.expenses.core.ReceiptFiles
import app.identity2.ThemeUtils
import app.submitter.SubmitterPickerRoute
import app.ui.XuiNavigationHost
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import kotlinx.coroutines.launch
import ui.EditClaimRoute
import ui.EditExpenseScreenCallbacks

@Composable
fun EditExpenseClaimScreen(claimId: String?, receiptUri: Uri?, onClaimSaved: () -> Unit, onClaimSubmitted: () -> Unit, onClaimDeleted: () -> Unit, onClaimApproved: () -> Unit, allowCache: Boolean = false) {
    val navController = rememberNavController()
    val viewModel: EditExpenseClaimViewModel = viewModel()
    val documentViewModel: DocumentViewModel = viewModel()
    // A null claimId starts a new claim, and a non-null one loads an existing claim. forceRefresh
    // only affects the existing-claim path. State is reset before each coroutine launches, so
    // earlier claim data is cleared before loading begins.
    val loadExpenseClaim: (Boolean) -> Unit = { forceRefresh: Boolean ->
        if (claimId == null) {
            viewModel.applyUpdate(ResetStateUpdater)
            viewModel.viewModelScope.launch {
                createExpenseClaimAction(viewModel)
            }
        } else {
            viewModel.applyUpdate(ResetStateHandler)
            viewModel.viewModelScope.launch {
                loadExistingExpenseClaim(viewModel, claimId, forceRefresh, allowCache)
            }
        }
    }
    // Keyed on a constant, so this runs once when the screen enters composition and not on
    // recomposition. The first load never forces a refresh.
    DisposableEffect(true) {
        loadExpenseClaim(false)
        // A null receiptUri becomes an empty string, and an empty string means there is no receipt
        // to attach.
        val uriString = receiptUri?.toString() ?: ""
        if (uriString.length > 0) {
            // The same attachment goes to the claim and to the document view model, which then
            // loads it for viewing.
            val document = ReceiptFiles.createAttachment(uriString)
            ThemeUtils.setThemedContent(viewModel, SetDocumentCoroutine(document, viewModel))
            documentViewModel.setDocument(document)
            documentViewModel.loadDocument()
        }
        // Nothing is torn down on dispose. Loads run in viewModelScope, so they outlive this
        // effect.
        object : DisposableEffectResult {
            override fun dispose() {}
        }
    }
    // Route strings are filled in with plain text replacement, so values are not URL-encoded and
    // must fit the patterns registered below. For example, submitter "s1" with no bank account
    // gives "expense/edit/bankaccount/s1?selectedBankAccountId=".
    val screenCallbacks = EditExpenseScreenCallbacks(
        onReceiptClicked = { _: Document ->
            navController.navigate("expense/edit/receipt")
        },
        onSubmitterClicked = { submitterId: String ->
            navController.navigate("submitters?selectedId=$submitterId")
        },
        onLabelClicked = {
            navController.navigate("expense/edit/label")
        },
        onBankAccountClicked = { submitterId: String, bankAccountId: String? ->
            val route = EditClaimRoute.BankAccountPickerRoute(submitterId, bankAccountId)
            val path = "expense/edit/bankaccount/{submitterId}?selectedBankAccountId={selectedBankAccountId}"
                .replace("{submitterId}", route.submitterId)
                .replace("{selectedBankAccountId}", route.selectedBankAccountId ?: "")
            navController.navigate(path)
        },
        onContactClicked = {
            navController.navigate("expense/edit/contacts")
        },
        onRalreNorClicked = { item: ExpenseClaimItem ->
            val route = EditClaimRoute.RalreNorPickerRoute(item.expenseAccount?.id, item.id.id)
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
        onItemClick = { item: ExpenseClaimItem ->
            val route = "expenses/edit/items/{itemId}".replace(
                "{itemId}",
                EditClaimRoute.LineItemFormRoute(item.id.id).lineItemId
            )
            navController.navigate(route, ItemNavOptions)
        }
    )
    XuiNavigationHost(navController = navController, startDestination = "expense/edit") {
        composable("expense/edit") { backStackEntry ->
            EditExpenseNavContent(viewModel, documentViewModel, screenCallbacks, loadExpenseClaim)
        }
        // This pattern uses the "expenses/" prefix, as onItemClick does, while the other routes
        // use "expense/". Both places must change together.
        composable("expenses/edit/items/{itemId}", EditClaimRoute.LineItemFormRoute.arguments) { backStackEntry ->
            EditItemComposable(viewModel, claimId, screenCallbacks, loadExpenseClaim, navController)
        }
        composable("expense/edit/receipt") { backStackEntry ->
            ExpenseDocumentRoute(documentViewModel, viewModel)
        }
        composable("expense/edit/label") { backStackEntry ->
            GallaRixRoute(viewModel)
        }
        // onRalreNorClicked builds its path with route.toRoute(), which has to produce this
        // pattern.
        composable(
            "expense/edit/ralrenor/?selectedRalreNorId={selectedRalreNorId}/?itemId={itemId}",
            EditClaimRoute.RalreNorPickerRoute.arguments
        ) { backStackEntry ->
            RalreNorRoute(viewModel)
        }
        composable(
            "expense/edit/bankaccount/{submitterId}?selectedBankAccountId={selectedBankAccountId}",
            EditClaimRoute.BankAccountPickerRoute.arguments
        ) { backStackEntry ->
            BankAccountRoute(viewModel)
        }
        composable("expense/edit/contacts") { backStackEntry ->
            ContactPickerScreen(navController, viewModel)
        }
        composable(
            "expense/edit/currency/?selectedCurrencyId={selectedCurrencyId}",
            EditClaimRoute.CurrencyPickerRoute.arguments
        ) { backStackEntry ->
            CurrencyPickerScreen(viewModel)
        }
        composable("expense/edit/billable?itemId={itemId}") { backStackEntry ->
            EditExpenseClaimComposable(viewModel)
        }
        // onSubmitterClicked navigates to "submitters?selectedId=...", which has to match the
        // route this registers.
        SubmitterPickerRoute(
            onSubmitterSelected = OnSubmitLambda(navController, viewModel)
        )
    }
}
