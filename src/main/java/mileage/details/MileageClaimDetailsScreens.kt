package mileage.details

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.action.ActionType
import app.action.actionLabel
import app.async.AsyncState
import app.async.isSuccess
import app.expense.Billable
import app.expense.MileageClaim
import ui.DuplicateMileageContract
import ui.ClaimDetailsResult
import ui.EditClaimContract
import ui.EditClaimDetailsResult
import app.ui.theme.LocalDarkTheme
import app.ui.LoadFailureWidget
import app.ui.showLoadingDialog
import app.ui.LoadingScreen
import app.ui.XuiNavigationHost
import app.expenses.ui.addDeclineRoute
import app.expenses.ui.navigateToDecline
import app.ui.topbar.ElevatedTopBar
import app.ui.error.ActionDialogHost
import app.ui.error.rememberActionDialogHostState
import app.theme.resolveSurfaceColors
import expense.ui.ClaimActionsMenu
import com.obvedex.expenses.presentation.ui.details.mileage.MileageClaimDetailsViewModel
import com.obvedex.expenses.presentation.ui.document.DocumentState
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.payday.R

/**
 * Hosts the details screen, the document viewer and the decline route in its own nav controller,
 * and reloads the claim after an edit.
 */
@Composable
internal fun MileageDetailsRoute(
    claimId: String,
    mileageViewModel: MileageClaimDetailsViewModel,
    documentViewModel: DocumentViewModel,
    onActionSucceed: (actionType: ActionType) -> Unit,
    onEdited: (result: EditClaimDetailsResult) -> Unit,
    onDuplicated: (result: ClaimDetailsResult) -> Unit,
    onDeclined: () -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    val actionDialogState = rememberActionDialogHostState()
    val scrollState = rememberScrollState()
    val navController = rememberNavController()
    // Any change to one of these keys builds a new ScreenState, so a caller that passes a fresh
    // onActionSucceed lambda on every recomposition rebuilds the state each time.
    val state = remember(
        claimId,
        context,
        coroutineScope,
        mileageViewModel,
        documentViewModel,
        scaffoldState,
        actionDialogState,
        scrollState,
        navController,
        onActionSucceed,
    ) {
        MileageDetailsScreenState(
            claimId = claimId,
            context = context,
            coroutineScope = coroutineScope,
            mileageDetailsViewModel = mileageViewModel,
            documentViewModel = documentViewModel,
            scaffoldState = scaffoldState,
            actionDialogState = actionDialogState,
            scrollState = scrollState,
            navController = navController,
            onActionSucceed = onActionSucceed,
        )
    }

    // An unsuccessful result leaves the claim and callbacks untouched.
    val editLauncher = rememberLauncherForActivityResult(EditClaimContract()) { result ->
        if (result.success) {
            onEdited(result)
            // Reload the claim so the edited values are shown.
            state.mileageDetailsViewModel.loadExpense(claimId, true)
        }
    }
    // onDuplicated receives every result from this contract, with no check on its content.
    val duplicateLauncher = rememberLauncherForActivityResult(DuplicateMileageContract()) { result ->
        onDuplicated(result!!)
    }

    ActionDialogHost(state.actionDialogState)
    // The start destination must match the route string registered below, or the host has no
    // screen to show first.
    XuiNavigationHost(
        navController = state.navController,
        startDestination = "expensedetail",
    ) {
        composable("expensedetail") {
            val claimState by state.mileageDetailsViewModel.stateFlow.collectAsState()
            val documentState by state.documentViewModel.stateFlow.collectAsState()
            MileageDetailsContent(
                scaffoldState = state.scaffoldState,
                scrollState = state.scrollState,
                claimState = claimState,
                documentState = documentState,
                onDeleteClick = state::delete,
                onApproveClick = RetryApproveAction(state),
                onDeclineClick = { state.navController.navigateToDecline(claimId) },
                onDuplicateClick = { duplicateLauncher.launch(claimId) },
                onDocumentClick = { document ->
                    val url = when (document) {
                        is DocumentState.DocumentImageState -> document.documentUrl
                        is DocumentState.DocumentPdfState -> document.pdfFile.path
                    }
                    state.navController.navigate("mileagedocument/" + Uri.encode(url))
                },
                onEditClick = { editLauncher.launch(claimId) },
                onRetry = { state.mileageDetailsViewModel.loadExpense(claimId, true) },
            )
        }
        // The document URL arrives as the {url} path argument of the back stack entry.
        composable("mileagedocument/{url}", content = MileageClaimDetailsComposables.mileageDetailsRouteContent)
        addDeclineRoute(onDeclined)
    }
}

/**
 * Default scaffold and scroll states let this content be shown without a route, while the route
 * passes in shared ones.
 */
@Composable
internal fun MileageDetailsContent(
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    scrollState: ScrollState = rememberScrollState(),
    claimState: AsyncState<ViewMileageClaimViewState>,
    documentState: AsyncState<DocumentState>,
    onDeleteClick: () -> Unit,
    onApproveClick: () -> Unit,
    onDeclineClick: (MileageClaim) -> Unit,
    onDuplicateClick: () -> Unit,
    onDocumentClick: (DocumentState) -> Unit,
    onEditClick: () -> Unit,
    onRetry: () -> Unit,
) {
    Scaffold(
        modifier = Modifier.testTag("Mileage details content"),
        scaffoldState = scaffoldState,
        topBar = {
            val isScrolled = remember { derivedStateOf { scrollState.value > 0 } }
            ElevatedTopBar(
                {
                    // Nothing is drawn until the claim has loaded with its permissions.
                    (claimState as? AsyncState.Success)?.value?.let { state ->
                        ClaimActionsMenu(
                            permissions = state.permissions,
                            onApprove = onApproveClick,
                            onEdit = onEditClick,
                            onDuplicate = onDuplicateClick,
                            onDelete = onDeleteClick,
                            onDecline = { onDeclineClick(state.mileageClaim) },
                        )
                    }
                },
                isScrolled.value,
            )
        },
    ) { contentPadding ->
        if (claimState.isSuccess()) {
            // This cast is sound only while isSuccess holds just for AsyncState.Success; any other
            // state here would throw ClassCastException.
            val state = (claimState as AsyncState.Success<ViewMileageClaimViewState>).value
            // Shows a progress dialog while an action on the claim is running.
            val actionInProgress = state.actionInProgress
            // The dialog is drawn over the claim details, which stay composed while the action
            // runs.
            if (actionInProgress != null) {
                showLoadingDialog(actionLabel(actionInProgress))
            }
            ClaimDetails(
                modifier = Modifier
                    .padding(contentPadding)
                    .verticalScroll(scrollState),
                claim = state.mileageClaim,
                documentState = documentState,
                permissions = state.permissions,
                onDocumentClick = onDocumentClick,
                onApprove = onApproveClick,
                onDecline = { onDeclineClick(state.mileageClaim) },
                onDuplicate = onDuplicateClick,
                onDelete = onDeleteClick,
            )
        }

        // The success, loading and error branches are separate checks, so exactly one renders only
        // while AsyncState has no other case that matches several.
        if (claimState is AsyncState.Loading) {
            LoadingScreen(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize()
            )
        }

        if (claimState is AsyncState.Error) {
            LoadFailureWidget(
                modifier = Modifier.padding(contentPadding),
                title = stringResource(R.string.exp_load_failed_claim),
                onRetry = onRetry
            )
        }
    }
}

@Composable
fun BillableSummary(billable: Billable) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.exp_assigned_to_label),
            style = resolveSurfaceColors().labelStyle.copy(
                color = if (LocalDarkTheme.current) colorResource(R.color.white)
                else colorResource(R.color.grey1)
            ),
        )

        // Billable kinds other than customer and project show only the label.
        when (billable) {
            is Billable.BillableCustomer -> {
                ContactAvatarRow(
                    name = billable.customer.name,
                )
            }
            is Billable.BillableProject -> {
                ContactAvatarRow(
                    name = billable.project.name,
                )
            }
            else -> {}
        }

    }
}

/**
 * This version's contacts and projects carry no avatar, so the row shows the name only.
 */
@Composable
fun ContactAvatarRow(
    name: String,
) {
    Row(
        modifier = Modifier.padding(top = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = name,
            style = resolveSurfaceColors().body,
        )
    }
}
