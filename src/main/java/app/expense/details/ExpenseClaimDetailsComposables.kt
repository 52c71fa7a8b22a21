/*
 * Shows one expense claim's details and routes between it and its receipt, item and decline
 * screens. ExpenseClaimDetailsScreen remembers an ExpenseDetailsScreenState built from both view
 * models and the UI holders, registers edit and duplicate activity launchers, bundles callbacks,
 * and hosts a nav graph. Its start route collects both view models' state flows and passes them to
 * ExpenseClaimDetailsContent. That composable picks the body from the claim's AsyncState and the
 * claim subtype. The scaffold, scroll and dialog host states are created once in the screen and
 * shared by its routes.
 */
package app.expense.details

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.expense.ExpenseClaim.NormalExpenseClaim
import app.expense.ExpenseClaim.TranscribingExpenseClaim
import com.obvedex.expenses.presentation.ui.details.expense.ExpenseClaimDetailsViewModel
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.document.DocumentState
import com.obvedex.payday.R
import app.action.ActionType
import app.action.actionLabel
import app.async.AsyncState
import app.async.isSuccess
import app.ui.LoadingScreen
import app.ui.LoadFailureWidget
import app.ui.NavHostScreen
import app.ui.error.ActionDialogHost
import app.ui.error.rememberActionDialogHostState
import app.ui.showLoadingDialog
import app.ui.topbar.ElevatedTopBar
import app.expenses.ui.addDeclineRoute
import ui.ClaimDetailsResult
import ui.DuplicateExpenseContract
import ui.EditClaimResultContract
import ui.EditClaimDetailsResult

/**
 * Holds no state of its own and draws whatever claimState and documentState it is given.
 * documentState is only passed on, and if claimState is none of Success, Loading or Error, only
 * the top bar is drawn.
 */
@Composable
fun ExpenseClaimDetailsContent(
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    scrollState: ScrollState = rememberScrollState(),
    claimState: AsyncState<ExpenseClaimViewState>,
    documentState: AsyncState<DocumentState>,
    actionCallbacks: ExpenseActionCallbacks,
    onClaimRetry: () -> Unit,
    onDocumentRetry: () -> Unit,
) {
    // The top bar's visibility flag comes from scrollState through ScrollOffsetNonZero inside
    // derivedStateOf, so the bar recomposes only when that result flips rather than on every
    // scroll change.
    Scaffold(
        modifier = Modifier.testTag("Expense details content"),
        scaffoldState = scaffoldState,
        topBar = {
            val showTopBar by remember { derivedStateOf { ScrollOffsetNonZero(scrollState)() } }
            ElevatedTopBar({
                // The top bar gets the whole claimState, not just a loaded claim, so it is drawn
                // while loading or after a failure too.
                ClaimDetailsTopBar(state = claimState, callbacks = actionCallbacks)(this)
            }, showTopBar)
        }) { innerPadding ->
        // Content screen
        if (claimState is AsyncState.Success) {
            // The claim value bundles the claim with its permissions, lock dates, validation
            // errors and any running action.
            val claim = claimState.value
            val actionInProgress = claim.actionInProgress
            if (actionInProgress != null) {
                // While an action runs, a loading dialog labelled with that action is drawn over
                // the content.
                showLoadingDialog(actionLabel(actionInProgress))
            }
            // A normal claim gets the scrollable details screen. A transcribing claim gets a
            // document screen without this vertical scroll, whose retry reloads the document
            // instead of the claim.
            when (val expenseClaim = claim.expenseClaim) {
                is NormalExpenseClaim -> ClaimDetailsScreen(
                    modifier = Modifier
                        .padding(innerPadding)
                        .verticalScroll(scrollState),
                    claim = expenseClaim,
                    documentState = documentState,
                    actionCallbacks = actionCallbacks,
                    permissions = claim.permissions,
                    lockDates = claim.lockDates,
                    validationErrors = claim.validationErrors
                )
                is TranscribingExpenseClaim -> ExpenseClaimScreen(
                    modifier = Modifier.padding(innerPadding),
                    state = documentState,
                    actionCallbacks = actionCallbacks,
                    onRetry = onDocumentRetry
                )
            }
        }

        // Loading
        if(claimState is AsyncState.Loading)
            LoadingScreen(Modifier.padding(innerPadding).fillMaxSize())

        // Failed to load
        if (claimState is AsyncState.Error) {
            // The retry here calls onClaimRetry, which reloads the claim rather than the document.
            LoadFailureWidget(
                modifier = Modifier.padding(innerPadding),
                title = stringResource(R.string.exp_load_failed_claim),
                onRetry = onClaimRetry
            )
        }
    }
}

@Composable
internal fun ExpenseClaimDetailsScreen(
    claimId: String,
    expenseViewModel: ExpenseClaimDetailsViewModel,
    documentViewModel: DocumentViewModel,
    onActionSucceed: (ActionType) -> Unit,
    onEdited: (EditClaimDetailsResult) -> Unit,
    onDuplicated: (ClaimDetailsResult) -> Unit,
    onDeclined: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    val actionDialogState = rememberActionDialogHostState()
    val scrollState = rememberScrollState()
    val navController = rememberNavController()

    // Any change to these keys rebuilds the state, including a new onActionSucceed lambda instance
    // from the caller.
    val state: ExpenseDetailsScreenState = remember(claimId, context, coroutineScope, expenseViewModel, documentViewModel, scaffoldState, actionDialogState, scrollState, navController, onActionSucceed) {
        ExpenseDetailsScreenState(claimId, context, coroutineScope, expenseViewModel, documentViewModel, scaffoldState, actionDialogState, scrollState, navController, onActionSucceed)
    }

    // onEdited is called only for a successful edit result. The claim is then reloaded through the
    // view model so the details reflect the edit.
    val editLauncher = rememberLauncherForActivityResult(EditClaimResultContract()) {
        if (it!!.success) {
            onEdited(it)
            state.expenseDetailsViewModel.loadExpense(state.claimId, true)
        }
    }
    // Every duplicate result is forwarded as is, with no success check.
    val duplicateLauncher = rememberLauncherForActivityResult(DuplicateExpenseContract()) {
        onDuplicated(it!!)
    }

    // The callbacks are rebuilt on each recomposition. Delete, approve, decline and the retries
    // are remembered per state, so those references stay the same while the state lives.
    val actionCallbacks =  ExpenseActionCallbacks(
        onReceiptClick = state::openDocument,
        onEditClick = { editLauncher.launch(claimId) },
        onDuplicateClick = { duplicateLauncher.launch(claimId) },
        onDeleteClick = remember(state) { state::delete },
        onApproveClick = remember(state) { state::approve },
        onDeclineClick = remember(state) { state::decline },
        onItemClick = state::openExpenseClaimItem
    )

    // The dialog host sits outside the nav graph, so its dialogs appear whichever route is
    // showing.
    ActionDialogHost(state.actionDialogState)

    NavHostScreen(
        navController = state.navController,
        startDestination = "expensedetails") {

        composable("expensedetails") {
            // Both flows are collected inside this route, so collection runs only while the
            // details destination is composed.
            val claimUiState = state.expenseDetailsViewModel.stateFlow.collectAsState()
            val documentUiState = state.documentViewModel.stateFlow.collectAsState()

            ExpenseClaimDetailsContent(
                scaffoldState = state.scaffoldState,
                scrollState = state.scrollState,
                claimState = claimUiState.value,
                documentState = documentUiState.value,
                actionCallbacks = actionCallbacks,
                onClaimRetry = remember(state) { state::refresh },
                onDocumentRetry = remember(state) { state::refreshDocument }
            )
        }

        // The receipt route carries a url argument and draws its content with expenseRouteLambda.
        composable("receipt/{url}", content = expenseRouteLambda)

        // The item route passes the view model and claimId to ExpenseItemComposable, and the
        // result is called with the back stack entry.
        composable("item/{itemId}") { ExpenseItemComposable(expenseViewModel, claimId)(it) }

        // The decline route added here is given onDeclined as its callback.
        addDeclineRoute(onDeclined)
    }
}
