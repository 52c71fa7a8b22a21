/*
 * Renders the expenses claims screen and wires its data loads and navigation together. An
 * ExpensesScreenState is built from the view models and UI state, and building it starts the first
 * loads. The claims state supplies the selected label, which keys three paged claim lists. Three
 * activity-result launchers open claim details or editing, and any of them reloads the summary and
 * lists on success. Every returned message is shown as a snackbar. The Scaffold then shows the
 * new-claim button, the top bar and content that switches on whether the claims state is loading,
 * failed or loaded.
 */
package expenses.claims

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.async.AsyncState
import app.async.getOrNull
import app.async.isSuccess
import app.async.map
import app.async.valueOr
import app.claims.ui.CaldeVioBar
import app.claims.ui.ExpensesScreenContent
import app.claims.ui.SetupRequiredContent
import app.expense.ClaimOverview
import app.expense.ExpenseStatus
import app.expense.idOrNull
import app.theme.LocalContentPadding
import app.ui.BooleanStateHolder
import app.ui.FabButton.LocalFabState
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import com.obvedex.expenses.presentation.ui.lists.CompletedUserClaimsViewModel
import com.obvedex.expenses.presentation.ui.lists.DraftUserClaimsViewModel
import com.obvedex.expenses.presentation.ui.lists.InProgressUserClaimsViewModel
import com.obvedex.expenses.presentation.ui.lists.OrganisationSetupRequiredException
import com.obvedex.expenses.presentation.ui.lists.SummaryViewModel
import com.obvedex.expenses.presentation.ui.lists.YourClaimsViewModel
import com.obvedex.payday.R
import app.expense.details.ClaimDetailsViewData
import app.expense.details.ClaimType
import app.expense.details.ExpenseDetailContract
import ui.EditClaimContract
import ui.EditClaimResultContract

@Composable
fun ExpensesScreen(
    viewModel: YourClaimsViewModel = viewModel(),
    summaryViewModel: SummaryViewModel = viewModel(),
    draftClaimsViewModel: PagedGroupViewModel = viewModel<DraftUserClaimsViewModel>(),
    inProgressClaimsViewModel: PagedGroupViewModel = viewModel<InProgressUserClaimsViewModel>(),
    completedClaimsViewModel: PagedGroupViewModel = viewModel<CompletedUserClaimsViewModel>(),
) {
    val scaffoldState = rememberScaffoldState()
    // The pager has three pages and opens on the middle one (index 1).
    val pagerState = rememberPagerState(initialPage = 1) { 3 }
    val coroutineScope = rememberCoroutineScope()

    // The keys mean a new state holder is built only when one of these inputs changes. Its init
    // block starts the loads, so they do not run again on each recomposition.
    val state = remember(
        viewModel, summaryViewModel, draftClaimsViewModel, inProgressClaimsViewModel, completedClaimsViewModel,
        scaffoldState, pagerState, coroutineScope
    ) { ExpensesScreenState(viewModel, summaryViewModel, draftClaimsViewModel, inProgressClaimsViewModel, completedClaimsViewModel, scaffoldState, pagerState, coroutineScope) }

    val yourClaims by state.viewModel.stateFlow.collectAsState()
    // The label id is null while the claims state is not a success, when no label is selected, or
    // when idOrNull yields none. A change in this value rebuilds all three paging flows below.
    val selectedLabelId = yourClaims.getOrNull()?.selectedLabel?.id?.idOrNull()

    // Remembered per state and label, so a recomposition keeps the cached paging flows.
    val draftClaimsPaging = remember(state, selectedLabelId) { state.draftClaimsViewModel.pagedItems(selectedLabelId) }
    val inProgressClaimsPaging = remember(state, selectedLabelId) { state.inProgressClaimsViewModel.pagedItems(selectedLabelId) }
    val completedClaimsPaging = remember(state, selectedLabelId) { state.completedClaimsViewModel.pagedItems(selectedLabelId) }

    val draftClaimsLazyItems = draftClaimsPaging.collectAsLazyPagingItems()
    val inProgressClaimsLazyItems = inProgressClaimsPaging.collectAsLazyPagingItems()
    val completedClaimsLazyItems = completedClaimsPaging.collectAsLazyPagingItems()

    // Bundles the three lists so the screen content receives them as one argument.
    val claimsPagingItems = LazyItemsHolder(draftClaimsLazyItems, inProgressClaimsLazyItems, completedClaimsLazyItems)

    // Reloads the summary and refreshes the three lists but does not call loadClaims, so the
    // claims state and the selected label stay as they are.
    fun reloadAll() {
        state.summaryViewModel.load()
        draftClaimsLazyItems.refresh()
        inProgressClaimsLazyItems.refresh()
        completedClaimsLazyItems.refresh()
    }

    // Opens claim details. A successful result triggers a full reload. A non-empty message becomes
    // a snackbar whether or not the result succeeded.
    val claimDetailsLauncher =
        rememberLauncherForActivityResult(contract = ExpenseDetailContract(), { claimDetailsResult ->
            if (claimDetailsResult.success) {
                reloadAll()
            }
            val message = claimDetailsResult.message
            if (!message.isNullOrEmpty()) {
                state.showSnackbar(message)
            }
        })

    // This contract's result can be null. Null is treated as no success and no message, so nothing
    // happens.
    val editClaimResultLauncher =
        rememberLauncherForActivityResult(contract = EditClaimResultContract(), { claimDetailsResult ->
            if (claimDetailsResult?.success == true) {
                reloadAll()
            }
            val message = claimDetailsResult?.message
            if (!message.isNullOrEmpty()) {
                state.showSnackbar(message)
            }
        })

    // Distance claims are edited through this contract, and other claims through
    // editClaimResultLauncher.
    val editClaimLauncher =
        rememberLauncherForActivityResult(contract = EditClaimContract(), { claimDetailsResult ->
            if (claimDetailsResult.success) {
                reloadAll()
            }

            val message = claimDetailsResult.message
            if (!message.isNullOrEmpty()) {
                state.showSnackbar(message)
            }
        })

    // Distance claims go to editing when editable, otherwise to details as MILEAGE. Other claims
    // go to the result-returning editor, otherwise to details as EXPENSE. For example, a draft
    // distance claim with unrestricted access launches editClaimLauncher with its id.
    val claimHandler: (ClaimOverview) -> Unit = { overview ->
        val isEditable = isClaimEditable(overview, yourClaims)
        when {
            overview is ClaimOverview.DistanceClaimOverview && isEditable -> editClaimLauncher.launch(overview.id)
            overview is ClaimOverview.DistanceClaimOverview -> claimDetailsLauncher.launch(
                ClaimDetailsViewData(overview.id, ClaimType.MILEAGE, overview.status),
            )

            isEditable -> editClaimResultLauncher.launch(overview.id)
            else -> claimDetailsLauncher.launch(
                ClaimDetailsViewData(
                    overview.id,
                    ClaimType.EXPENSE,
                    overview.status,
                ),
            )
        }
    }

    // This is placed in the Scaffold's floatingActionButton slot. A successfully added claim
    // reloads the summary and lists.
    val bottomBar: (@Composable () -> Unit) = {
        ClaimsFormLauncher(
            yourClaims,
            addClaimSuccessHandler = { reloadAll() },
        )
    }

    // Until the claims state succeeds, restricted access is shown as false and no label is passed.
    val topBar: (@Composable () -> Unit) = {
        CaldeVioBar(
            yourClaims.isSuccess(),
            yourClaims.map { it.restrictedAccess }.valueOr(false) as Boolean,
            yourClaims.map { it.selectedLabel }.getOrNull(),
            ClaimLabelClickHandler(viewModel),
            ClearLabelAction(viewModel),
        )
    }

    val content: @Composable () -> Unit = {
        if (yourClaims.isSuccess()) {
            // The summary flow is collected here, so only this content recomposes on summary
            // changes.
            ExpensesScreenContent(
                state.summaryViewModel.stateFlow.collectAsState().value,
                state.pagerState,
                claimsPagingItems,
                summaryViewModel::load,
                claimHandler,
            )
        }

        val yourClaimsResult = yourClaims
        if (yourClaimsResult is AsyncState.Error) {
            // A missing organisation setup gets its own screen instead of the generic failure with
            // retry.
            if (yourClaimsResult.exception is OrganisationSetupRequiredException) {
                SetupRequiredContent(Modifier.fillMaxSize().padding(LocalContentPadding.current))
            } else {
                // Retry calls only loadClaims, and a new label from it in turn rebuilds the lists.
                LoadFailureWidget(
                    modifier = Modifier.fillMaxSize().padding(LocalContentPadding.current),
                    title = stringResource(R.string.exp_load_failed_claims),
                    onRetry = { state.viewModel.loadClaims() },
                )
            }
        }

        if (yourClaimsResult is AsyncState.Loading) {
            // Loading and error are separate branches, so only one of them renders.
            LoadingScreen(Modifier.fillMaxSize().padding(LocalContentPadding.current))
        }
    }

    // The header (topBar) above the content; the lists report their scrolling to the new-claim
    // button's state.
    CompositionLocalProvider(LocalFabState provides remember { BooleanStateHolder() }) {
        Scaffold(scaffoldState = state.scaffoldState, floatingActionButton = bottomBar) { padding ->
            Column(Modifier.padding(padding)) {
                topBar()
                content()
            }
        }
    }
}

// A claim can be edited only when access is known not to be restricted and its status allows editing.
private fun isClaimEditable(claim: ClaimOverview, claimsState: AsyncState<YourClaimsState>): Boolean =
    when {
        // Writing `!= false` makes a null value count as restricted. While the claims are loading
        // or have failed, nothing is editable.
        claimsState.getOrNull()?.restrictedAccess != false -> false
        // Only approved and draft claims are editable; every other status opens details.
        claim.status == ExpenseStatus.ApprovedStatus -> true
        claim.status == ExpenseStatus.DraftStatus -> true
        else -> false
    }
