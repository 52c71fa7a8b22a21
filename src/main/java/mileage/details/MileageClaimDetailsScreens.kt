package mileage.details

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import app.expense.Avatar
import app.expense.AvatarShape
import app.expense.Billable
import app.expense.MileageClaim
import ui.DuplicateMileageContract
import app.expenses.edit.DuplicateMileageResult
import app.expenses.edit.EditMileageContract
import app.expenses.edit.EditMileageResult
import app.expenses.ui.addDeclineRoute
import app.theme.LocalDarkTheme
import app.ui.InitialsAvatar
import app.ui.LoadFailureWidget
import app.ui.LoadingDialog
import app.ui.LoadingScreen
import app.ui.XuiNavigationHost
import app.ui.appbar.DetailsTopBar
import app.ui.dialog.ActionDialogHost
import app.ui.dialog.rememberActionDialogHostState
import app.ui.theme.appTypography
import com.obvedex.expenses.presentation.ui.details.mileage.MileageClaimDetailsViewModel
import com.obvedex.expenses.presentation.ui.document.DocumentState
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.payday.R

/**
 * Hosts the details screen, the document viewer and the decline route in its own nav controller,
 * and reloads the claim after an edit.
 */
@Composable
fun MileageDetailsRoute(
    claimId: String,
    mileageViewModel: MileageClaimDetailsViewModel,
    documentViewModel: DocumentViewModel,
    onActionSucceed: (actionType: ActionType) -> Unit,
    onEdited: (result: EditMileageResult) -> Unit,
    onDuplicated: (result: DuplicateMileageResult) -> Unit,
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
        ScreenState(
            claimId = claimId,
            applicationContext = context,
            coroutineScope = coroutineScope,
            claimDetailsHost = mileageViewModel,
            documentHost = documentViewModel,
            scaffoldState = scaffoldState,
            actionDialogState = actionDialogState,
            scrollState = scrollState,
            navController = navController,
            actionType = onActionSucceed,
        )
    }

    // A result with isEdited false leaves the claim and callbacks untouched.
    val editLauncher = rememberLauncherForActivityResult(EditMileageContract()) { result ->
        if (result.isEdited) {
            onEdited(result)
            // Reload the claim so the edited values are shown.
            state.claimDetailsHost.loadClaim(state.claimId, true)
        }
    }
    // onDuplicated receives every result from this contract, with no check on its content.
    val duplicateLauncher = rememberLauncherForActivityResult(DuplicateMileageContract()) { result ->
        onDuplicated(result)
    }

    ActionDialogHost(
        state = state.actionDialogState,
    )
    // The start destination must match the route string registered below, or the host has no
    // screen to show first.
    XuiNavigationHost(
        navController = state.navController,
        startDestination = "expensedetail",
    ) {
        composable("expensedetail") {
            MileageDetailsSubscreen(state, duplicateLauncher, claimId, editLauncher)
        }
        // The document URL arrives as the {url} path argument of the back stack entry.
        composable("mileagedocument/{url}") { backStackEntry ->
            MileageDocumentSubscreen(backStackEntry)
        }
        addDeclineRoute(onDeclined)
    }
}

/**
 * Default scaffold and scroll states let this content be shown without a route, while the route
 * passes in shared ones.
 */
@Composable
fun MileageDetailsContent(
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
            DetailsTopBar(
                {
                    MileageDetailsTopBarActions(
                        claimState = claimState,
                        onApproveClick = onApproveClick,
                        onEditClick = onEditClick,
                        onDuplicateClick = onDuplicateClick,
                        onDeleteClick = onDeleteClick,
                        onDeclineClick = onDeclineClick,
                    )
                },
                isScrolled.value,
            )
        },
    ) { contentPadding ->
        if (claimState.isSuccess) {
            // This cast is sound only while isSuccess holds just for AsyncState.Success; any other
            // state here would throw ClassCastException.
            val state = (claimState as AsyncState.Success<ViewMileageClaimViewState>).value
            // Shows a progress dialog while an action on the claim is running.
            val actionInProgress = state.actionInProgress
            // The dialog is drawn over the claim details, which stay composed while the action
            // runs.
            if (actionInProgress != null) {
                LoadingDialog(actionLabel(actionInProgress))
            }
            ClaimDetails(
                modifier = Modifier
                    .padding(contentPadding)
                    .verticalScroll(scrollState),
                claim = state.mileageClaim,
                documentState = documentState,
                trackingCategories = state.trackingCategories.associateBy { it.id },
                permissions = state.permissions,
                mileageRate = state.mileageRate,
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
                message = stringResource(R.string.exp_load_failed_claim),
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
            style = appTypography.label.copy(
                color = if (LocalDarkTheme.current) colorResource(R.color.white)
                else colorResource(R.color.grey1)
            ),
        )

        // Billable kinds other than customer and project show only the label.
        when (billable) {
            is Billable.BillableCustomer -> {
                ContactAvatarRow(
                    name = billable.customer.name,
                    avatar = billable.customer.avatar,
                )
            }
            is Billable.BillableProject -> {
                ContactAvatarRow(
                    name = billable.project.name,
                    avatar = billable.project.contact.avatar,
                )
            }
            else -> {}
        }

    }
}

/**
 * RoundedCornerShape takes a percent of the shape's size, so 50 on a square avatar gives a circle
 * and 10 on a 40dp avatar gives 4dp corners.
 */
@Composable
fun ContactAvatarRow(
    name: String,
    avatar: Avatar
) {
    // Rectangular avatars get slightly rounded corners, all others are drawn as circles.
    val contactAvatarShape =
        RoundedCornerShape(if (avatar.shape == AvatarShape.Rectangle) 10 else 50)
    Row(
        modifier = Modifier.padding(top = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        InitialsAvatar(
            backgroundColor = Color(avatar.background),
            contentColor = Color(avatar.foreground),
            initials = avatar.initials,
            modifier = Modifier.padding(end = 16.dp),
            shape = contactAvatarShape
        )
        Text(
            text = name,
            style = appTypography.body,
        )
    }
}
