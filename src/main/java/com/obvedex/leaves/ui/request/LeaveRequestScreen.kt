/*
 * Shows the leave request screen from the view model's AsyncState: a loading screen, a
 * load-failure widget with retry, or the editable form inside a scaffold with a top bar. A
 * remembered LeaveRequestState holds the scaffold, scroll and dialog state, and on creation it
 * starts loading data and listening for action results. Field edits and submit go to the view
 * model as callbacks, and the new state comes back through stateFlow to recompose the form. While
 * an action runs, a loading dialog with a title for that action is shown over the screen.
 */
package com.obvedex.leaves.ui.request

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.async.getOrNull
import app.async.isSuccess
import app.leave.compose.DateRangeField
import app.leave.compose.LeaveApproversField
import app.leave.compose.LeaveDescriptionField
import app.leave.compose.HoursAwayField
import app.leave.compose.LeavePeriodsSection
import app.leave.compose.LeaveTypeField
import app.leave.compose.RequiredLabel
import app.leave.compose.SaveButton
import app.leaverequest.LeaveAction
import app.leave.model.LeaveApprover
import app.leave.model.LeaveEntitlementType
import app.leaverequest.LeaveRequestComposables
import app.leaverequest.LeaveRequestTitleLambda
import app.leaverequest.LeaveRequestTopBarLambda
import app.ui.BackHandler
import app.ui.ErrorWidgets
import app.ui.LoadingScreen
import app.ui.XuiTopAppBar
import app.ui.theme.ThemeWithTypography
import app.ui.showLoadingDialog
import app.ui.error.ActionDialogHost
import app.ui.error.rememberActionDialogHostState
import java.time.Duration
import java.time.LocalDate

@Composable
fun LeaveRequestScreen(
    leaveId: String?,
    viewModel: LeaveRequestViewModel,
    onEditPeriodsClick: () -> Unit,
    onSubmitted: (String) -> Unit
) {
    // collectAsState recomposes this screen on every stateFlow emission; the delegate reads the
    // latest value.
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current

    val coroutineScope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    val scrollState = rememberScrollState()
    val actionDialogState = rememberActionDialogHostState()

    // Every input is a key, so a change to any of them builds a new holder, which subscribes to
    // actions again and runs loadLeaveData again; this keeps the holder from holding stale
    // references.
    val leaveRequestState = remember(
        leaveId,
        viewModel,
        onSubmitted,
        context,
        coroutineScope,
        actionDialogState,
        scaffoldState,
        scrollState
    ) {
        LeaveRequestState(
            leaveId = leaveId,
            viewModel = viewModel,
            onSubmitted = onSubmitted,
            context = context,
            actionDialogState = actionDialogState,
            coroutineScope = coroutineScope,
            scaffoldState = scaffoldState,
            scrollState = scrollState
        )
    }

    // Reading the delegated state once means the check and the cast below work on the same value.
    val screenState = state
    if (screenState.isSuccess()) {
        val action = (screenState as AsyncState.Success<LeaveRequestViewState>).value.actionInProgress
        // title stays null when actionInProgress is null, so no loading dialog is shown.
        val title = action?.let {
            when (it) {
                LeaveAction.Submit -> stringResource(com.obvedex.payday.R.string.l_submitting_title)
                LeaveAction.Approve -> stringResource(com.obvedex.payday.R.string.l_approving_title)
                LeaveAction.Update -> stringResource(com.obvedex.payday.R.string.l_updating_title)
            }
        }
        val loadingTitle by rememberUpdatedState(title)
        loadingTitle?.let {
            showLoadingDialog(it)
        }
    }

    ThemeWithTypography {
        Scaffold(
            scaffoldState = leaveRequestState.scaffoldState,
            topBar = {
                LeaveRequestTopBar(
                    isEditing = leaveId != null,
                    showElevation = leaveRequestState.scrollState.value > 0,
                    selfApproving = state.getOrNull()?.selfApproving == true,
                    state = state,
                    onSubmit = { viewModel.onSubmit() }
                )
            },
            snackbarHost = { SnackbarHost(it) }
        ) { contentPadding ->
            val value = state
            if (value.isSuccess()) {
                // Only the Success branch builds the form, so field callbacks run only after data
                // has loaded.
                val currentState = (value as AsyncState.Success<LeaveRequestViewState>).value
                LeaveRequestForm(
                    modifier = Modifier.padding(contentPadding),
                    scrollState = leaveRequestState.scrollState,
                    state = currentState,
                    onLeaveTypesChange = { viewModel.onLeaveTypesChange(it) },
                    onApproversChange = { viewModel.onApproversChange(it) },
                    onDescriptionChange = { viewModel.onDescriptionChange(it) },
                    onDatesChange = { start, end -> viewModel.onDatesChange(start, end) },
                    onEditPeriodsClick = onEditPeriodsClick,
                    onDurationChange = { viewModel.onDurationChange(it) },
                    onSubmit = { viewModel.onSubmit() }
                )
            }
            if (value is AsyncState.Error) {
                ErrorWidgets.LoadFailureWidget(
                    modifier = Modifier.padding(contentPadding),
                    title = stringResource(com.obvedex.payday.R.string.l_load_failed_leave_request),
                    action = remember(leaveRequestState) { { leaveRequestState.loadLeaveData() } }
                )
            }
            if (value is AsyncState.Loading) {
                LoadingScreen(modifier = Modifier.fillMaxSize().padding(contentPadding))
            }
            // The dialog host sits outside the state branches, so alerts such as action failures
            // show in any load state.
            ActionDialogHost(leaveRequestState.actionDialogState)
        }
    }
}

/**
 * Top bar whose title depends on edit mode, whose elevation follows scrolling, and whose actions
 * are built from the current state and the submit callback.
 */
@Composable
fun LeaveRequestTopBar(
    isEditing: Boolean,
    showElevation: Boolean,
    selfApproving: Boolean,
    state: AsyncState<LeaveRequestViewState>,
    onSubmit: () -> Unit
) {
    XuiTopAppBar(
        title = { LeaveRequestTitleLambda(isEditing)() },
        elevation = if (showElevation) AppBarDefaults.TopAppBarElevation else 0.dp,
        navigationIcon = { LeaveRequestComposables.navigationIconContent() },
        actions = { LeaveRequestTopBarLambda(state, isEditing, selfApproving, onSubmit)() }
    )
}

/**
 * Stateless form: each field reads its value and its error from state and reports edits only
 * through callbacks, so the view model stays the single source of the form's values.
 */
@Composable
fun LeaveRequestForm(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    state: LeaveRequestViewState,
    onLeaveTypesChange: (LeaveEntitlementType) -> Unit,
    onApproversChange: (List<LeaveApprover>) -> Unit,
    onDescriptionChange: (String) -> Unit,
    onDatesChange: (LocalDate?, LocalDate?) -> Unit,
    onEditPeriodsClick: () -> Unit,
    onDurationChange: (Duration) -> Unit,
    onSubmit: () -> Unit
) {
    // Warn before leaving when the form differs from what was loaded
    BackHandler(state.toRequest().hashCode() != state.initialHash)

    // The scroll state passed in is the one the top bar reads for its elevation.
    Column(modifier = modifier.fillMaxSize().verticalScroll(scrollState)) {
        // Field-to-error map from LeaveRequestValidator; a field with no entry has no error.
        val errorList = state.errorList

        // The banner shows whenever the validator added ErrorBanner, which it does when any other
        // field failed.
        AnimatedVisibility(
            visible = errorList[LeaveRequestValidator.LeaveField.ErrorBanner] != null,
            content = LeaveRequestComposables.animatedVisibilityContent
        )

        RequiredLabel(Modifier.padding(horizontal = 16.dp))

        // Wrapping the callback in remember keeps the same lambda instance while
        // onLeaveTypesChange is unchanged.
        LeaveTypeField(
            Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            remember(onLeaveTypesChange) { { onLeaveTypesChange(it) } },
            state.leaveType,
            errorList[LeaveRequestValidator.LeaveField.LeaveType]
        )

        DateRangeField(
            state.startDate,
            state.endDate,
            Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            onDatesChange,
            errorList[LeaveRequestValidator.LeaveField.LeaveDate]
        )

        // The hours field appears only when shouldDisplayLeaveDuration is true, which is also the
        // only case in which the validator checks LeaveHours.
        AnimatedVisibility(visible = state.shouldDisplayLeaveDuration) {
            HoursAwayField(
                Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                state.leaveDuration,
                onDurationChange,
                errorList[LeaveRequestValidator.LeaveField.LeaveHours]
            )
        }

        LeaveApproversField(
            Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            remember(onApproversChange) { { onApproversChange(it) } },
            errorList[LeaveRequestValidator.LeaveField.Approvers],
            state.approvers
        )

        LeaveDescriptionField(
            Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            state.description,
            onDescriptionChange,
            errorList[LeaveRequestValidator.LeaveField.Description]
        )

        // Periods can be edited only when the request is not self-approving.
        LeavePeriodsSection(
            selectedPeriods = state.leavePeriods,
            onEditPeriodsClick = onEditPeriodsClick,
            editable = !state.selfApproving
        )

        Spacer(Modifier.weight(1f))

        // Button mode: update when the state carries a leaveId, approve when self-approving.
        SaveButton(
            modifier = Modifier.padding(top = 40.dp),
            isUpdate = state.leaveId != null,
            isApprove = state.selfApproving,
            onSave = onSubmit
        )
    }
}
