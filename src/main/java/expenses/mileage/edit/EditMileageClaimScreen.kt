/*
 * Builds the mileage claim edit screen in Jetpack Compose from the state that the view model
 * exposes through its state flow. Until that state has loaded, the content composes nothing. Once
 * loaded, each input sends its edits to a view model method. The host receives outcomes through
 * the screen callbacks, and the receipt goes to the document view model. The screen owns the
 * delete confirmation flag, which both the top bar and the bottom buttons set, so a delete always
 * passes through the confirmation dialog. The screen also owns one scroll state that the top bar
 * and the content share.
 */
package expenses.mileage.edit

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.async.getOrNull
import app.expense.ExpenseStatus
import app.expense.Submitter as SubmitterData
import app.expenses.items.BottomButtons
import app.expenses.items.ConfirmDialog
import app.expenses.items.EditExpenseClaimActionCallbacks as ExpenseDialogCallbacks
import app.expenses.items.ExpenseActionDialog as ExpenseDialogs
import app.expenses.ui2.AccountPicker
import app.expenses.ui2.DescriptionField
import app.expenses.ui2.AmountField as DistanceInput
import app.expenses.ui2.ExpenseDatePicker
import app.expenses.ui2.DistanceRateInput as RateInput
import app.expenses.ui2.SelfApproverField
import app.ui.cost.DistanceSummary
import app.ui.distance.DistanceButtonContent as DistanceButton
import app.document.ButtonType as DocumentButtonType
import app.document.DocumentContent as DocumentButtons
import app.document.ExpandableText
import app.document.rememberToggleState as rememberExpandableTextState
import app.capture.CaptureReceiptContract
import ui.ClaimAction
import app.theme.ThemePalettes.ProvideXmmTheme as AppTheme
import app.ui.BackHandler as UnsavedChangesHandler
import expense.ui.ErrorMessages
import expense.ui.ClaimHistorySection
import expense.ui.statusBanner as ExpenseStatusBanner
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.mileage.EditMileageClaimViewModel
import com.obvedex.payday.R

/**
 * Wraps the scaffold in the app theme and passes the same view models and callbacks down to the
 * top bar and the content.
 */
@Composable
internal fun EditMileageClaimScreen(
    viewModel: EditMileageClaimViewModel,
    documentViewModel: DocumentViewModel,
    actionsCallback: EditMileageClaimScreenCallbacks,
) {
    // The top bar reads the state collected here, while the content collects the same flow again
    // on its own.
    val loadableState by viewModel.stateFlow.collectAsState()

    // The flag is remembered, so it survives recomposition, and it becomes true only through the
    // two delete clicks below.
    var showConfirmDialog by remember { mutableStateOf(false) }
    if (showConfirmDialog) {
        ConfirmDialog(
            title = stringResource(id = R.string.exp_delete_confirmation_title),
            body = stringResource(id = R.string.exp_delete_mileage_confirmation_body),
            onConfirm = { viewModel.proceedWithAction(ClaimAction.Delete, false) },
            onDismiss = { showConfirmDialog = false },
        )
    }

    // The top bar and the content's verticalScroll modifier receive the same object, so both see
    // one scroll position.
    val scrollState = rememberScrollState()

    AppTheme {
        Scaffold(
            topBar = {
                EditMileageClaimTopBar(
                    scrollState = scrollState,
                    loadableState = loadableState,
                    viewModel = viewModel,
                    onDeleteClick = { showConfirmDialog = true },
                )
            }
        ) { paddingValues ->
            EditMileageClaimContent(
                modifier = Modifier
                    .padding(paddingValues)
                    .verticalScroll(scrollState),
                viewModel = viewModel,
                documentViewModel = documentViewModel,
                actionsCallback = actionsCallback,
                onDeleteClick = { showConfirmDialog = true })
        }
    }
}

/**
 * When the caller gives no view models, the defaults fetch them with viewModel(), which returns
 * the instances scoped to the current owner rather than new ones on each recomposition.
 */
@Composable
internal fun EditMileageClaimContent(
    modifier: Modifier = Modifier,
    viewModel: EditMileageClaimViewModel = viewModel(),
    documentViewModel: DocumentViewModel = viewModel(),
    actionsCallback: EditMileageClaimScreenCallbacks,
    onDeleteClick: () -> Unit,
) {
    // Dismissal goes back to the view model, while saved, submitted, deleted and approved outcomes
    // are passed on to the host.
    val dialogCallbacks = ExpenseDialogCallbacks(
        onDismiss = viewModel::dismissDialog,
        onSaved = actionsCallback.onSaved,
        onSubmitted = actionsCallback.onSubmitted,
        onDeleted = actionsCallback.onDeleted,
        onApproved = actionsCallback.onApproved,
    )

    val loadableState by viewModel.stateFlow.collectAsState()
    // While getOrNull gives null, the function returns right here. Dialogs, the unsaved-changes
    // handler and every field are then skipped.
    val state = loadableState.getOrNull() ?: return

    val editState = state.mileageClaim
    val claimPermissions = state.permissions

    val normalPadding = 16.dp

    // A null result from the capture contract is dropped, so the view model sees only real image
    // strings.
    val onReceiptSelected: (String?) -> Unit = { imageString ->
        imageString?.let {
            viewModel.onDocumentSelected(it, documentViewModel)
        }
    }

    val document = editState.document
    // Keyed on the document, the load reruns only when the claim's document changes, such as after
    // a receipt is attached, and not on every recomposition.
    LaunchedEffect(document) {
        documentViewModel.loadDocument(document)
    }

    // The claim has unsaved changes when it differs from the one first loaded.
    UnsavedChangesHandler(editState.hashCode() != state.initialHash)

    // These dialogs are driven by the loading state of the current action, and they report their
    // results through the callbacks built above.
    ExpenseDialogs(
        state = state.actionLoadingState,
        callbacks = dialogCallbacks,
    )

    Column(modifier) {

        val documentState by documentViewModel.stateFlow.collectAsState()
        val hasDocument = editState.document != null

        // The launcher has to be registered during composition, before any click can launch it,
        // and each result it returns goes to onReceiptSelected.
        val selectReceiptLauncher = rememberLauncherForActivityResult(CaptureReceiptContract()) {
            onReceiptSelected(it)
        }

        // A claim that already has a document gets OPEN, and a click hands that document to the
        // host. Without a document it gets ADD, and a click starts capture with a Unit input.
        DocumentButtons(
            documentState = documentState,
            buttonType = if(hasDocument) {
                DocumentButtonType.OPEN
            } else {
                DocumentButtonType.ADD
            },
            modifier = Modifier.padding(start = normalPadding, end = normalPadding, bottom = normalPadding),
            onClick = {
                if (hasDocument) {
                    actionsCallback.onReceiptClick(editState.document)
                } else {
                    selectReceiptLauncher.launch(Unit)
                }
            }
        )

        // The banner is shown only while the claim is a draft. With no history it is given
        // null.
        if (editState.status == ExpenseStatus.DraftStatus) {
            // Only the most recent event gets a status banner.
            ExpenseStatusBanner(
                event = editState.statusHistory.maxByOrNull { it.utcDate }, modifier = Modifier.padding(
                    start = normalPadding, end = normalPadding, bottom = normalPadding
                )
            )
        }

        val validationErrors = state.validationErrors
        // If several errors share a type, associateBy keeps only the last one.
        val errorsById = validationErrors.associateBy { it.errorType }
        // Only this summary gets the errors keyed by type, while the fields below receive the full
        // list.
        ErrorMessages(
            errors = errorsById,
            isTravelled = true,
            lockDates = state.lockDates,
            modifier = Modifier.padding(
                start = normalPadding, end = normalPadding, bottom = normalPadding
            )
        )

        // The distance calculation is left to the host through onCalculateDistanceClick.
        DistanceButton(
            onClick = { actionsCallback.onCalculateDistanceClick() },
            modifier = Modifier
                .padding(start = normalPadding, end = normalPadding, bottom = 8.dp)
        )

        // The submitter field is composed only when the user may view it, and the same permissions
        // object is then handed to the field.
        if (claimPermissions.actionPermissions.userFieldPermissions.canView) {
            // A null list of bank account ids becomes an empty list, so the submitter data always
            // has a list.
            val selfApproverData = SubmitterData(
                id = editState.spentBy.id,
                displayName = editState.spentBy.displayName,
                bankAccountIds = editState.spentBy.bankAccountIds ?: emptyList()
            )

            SelfApproverField(
                value = selfApproverData,
                permissions = claimPermissions.actionPermissions.userFieldPermissions,
                modifier = Modifier
                    .padding(
                        start = normalPadding, end = normalPadding, bottom = 8.dp
                    )
                    .testTag("submit-on-behalf"),
                label = stringResource(R.string.submitter_mileage_label),
                onClick = { actionsCallback.onSubmitterClicked(editState.spentBy.id) }
            )
        }

        // Distance and rate share the claim's distance unit, and each field receives the whole
        // error list.
        DistanceInput(
            value = editState.distanceDriven,
            units = editState.distanceUnit,
            modifier = Modifier
                .padding(
                    start = normalPadding, end = normalPadding, bottom = 8.dp
                )
                .testTag("distance-driven"),
            errors = validationErrors,
            onChanged = viewModel::onDistanceChanged,
        )

        RateInput(
            amount = editState.rate,
            units = editState.distanceUnit,
            currency = editState.currency,
            modifier = Modifier
                .padding(
                    start = normalPadding, end = normalPadding, bottom = 8.dp
                )
                .testTag("rate"),
            errors = validationErrors,
            onChanged = viewModel::onRateChanged,
        )

        // A null description is stored as an empty string through orEmpty.
        DescriptionField(
            modifier = Modifier
                .padding(start = normalPadding, end = normalPadding, bottom = 8.dp),
            value = editState.description,
            onChanged = { viewModel.onDescriptionUpdated(it.orEmpty()) }
        )

        // Date changes go straight to updateClaimDate.
        ExpenseDatePicker(
            value = editState.purchaseDate,
            modifier = Modifier
                .padding(start = normalPadding, end = normalPadding, bottom = 8.dp)
                .testTag("claim-date"),
            isTravel = true,
            locked = validationErrors,
            onChanged = viewModel::updateClaimDate
        )

        AccountPicker(
            modifier = Modifier
                .padding(start = normalPadding, end = normalPadding, bottom = 8.dp)
                .testTag("expense-account"),
            accounts = validationErrors,
            account = editState.expenseAccount,
            onClick = CopyReferenceAction(actionsCallback, state)
        )

        // The toggle state starts as true, so the extra details are visible at first, and the text
        // slot is left empty.
        ExpandableText(
            expanded = rememberExpandableTextState(true),
            text = {},
            content = {
                MileageClaimMoreDetails(state, actionsCallback, viewModel)
            }
        )

        // The history section and its expanded flag exist only while the history is non-empty.
        if (editState.statusHistory.isNotEmpty()) {
            // The flag starts collapsed. It is forgotten whenever this branch leaves composition,
            // so it restarts collapsed if the history empties and then fills again.
            var isHistoryExpanded by remember { mutableStateOf(false) }
            ClaimHistorySection(
                history = editState.statusHistory,
                isVisible = isHistoryExpanded,
                onToggleVisibility = { isHistoryExpanded = !isHistoryExpanded },
            )
            Spacer(Modifier.height(24.dp))
        } else {
            // With no history, a divider takes the section's place to keep the 24 dp gap above the
            // summary.
            Divider(Modifier.padding(horizontal = normalPadding, vertical = 24.dp))
        }

        // The total shown here is taken from the claim state as it is, not computed from distance
        // times rate in this code.
        DistanceSummary(
            modifier = Modifier
                .padding(start = normalPadding, top = 24.dp, end = normalPadding),
            units = editState.distanceUnit,
            currency = editState.currency,
            distance = editState.distanceDriven,
            distanceRate = editState.rate,
            totalAmount = editState.total,
        )

        // Save and approve call the view model directly, submit goes through
        // SubmitMileageClaimAction, and delete only opens the confirmation dialog.
        BottomButtons(
            modifier = Modifier
                .padding(start = normalPadding, top = 20.dp, end = normalPadding),
            status = editState.status,
            actionPermissions = claimPermissions.actionPermissions,
            onSave = viewModel::save,
            onApprove = viewModel::approve,
            onSubmit = SubmitMileageClaimAction(viewModel),
            onDelete = onDeleteClick,
        )

        Spacer(Modifier.height(24.dp))

    }
}
