/*
 * Turns a shared file into an expense claim screen. A load through the view model moves the state
 * from initial, to ready or error, and the screen shows a loader, the claim form with a document
 * preview, or an error card to match. Dialogs follow a separate local action state, which is
 * copied from the ready state's action state. The dialog's button either finishes through onSaved
 * or pushes an error update to the model. Retrying resets the model state and runs
 * LoadSharedFileTask again on the same file.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import android.net.Uri
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.document.DocumentContent
import app.expenses.core.ActionState
import app.ui.ErrorWidget
import app.ui.LoadingScreen
import app.ui.LocalBottomSheetPicker
import app.ui.PrimaryButton
import app.ui.SupportingTextField
import com.newrelic.agent.android.NewRelic
import com.obvedex.expenses.presentation.ui.document.DocumentState
import app.expense.details.ClaimType
import com.obvedex.payday.R
import expense.ui2.SharedFileInfo
import expense.ui2.appNameLambda
import expense.ui2.blankLambda
import expense.ui2.claimSavedLambda
import expense.ui2.dismissLambda
import expense.ui2.errorDialogLambda
import expense.ui2.errorImageLambda
import expense.ui2.failedToSaveLambda
import expense.ui2.generalErrorLambda
import expense.ui2.indicatorLambda
import expense.ui2.okLambda
import expense.ui2.progressLayoutLambda
import expense.ui2.savedExpenseLambda
import expense.ui2.savingLambda
import expense.ui2.successIconLambda
import expense.ui2.tryAgainLambda
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Maps an action state to at most one dialog. Every dialog ignores dismiss requests, so it stays
 * on screen until the action state changes, and only the error and success buttons call onClick.
 */
@Composable
fun renderScreenState(actionState: ActionState, onClick: () -> Unit) {
    when (actionState) {
        is ActionState.Error -> {
            // Error and success use the material3 AlertDialog, which has an icon slot, while the
            // loading dialog uses the material one.
            androidx.compose.material3.AlertDialog(
                onDismissRequest = {},
                title = errorDialogLambda,
                text = failedToSaveLambda,
                confirmButton = { PrimaryButton(onClick = onClick, content = okLambda) },
                icon = indicatorLambda
            )
        }

        // Idle draws nothing, so no dialog shows before a save starts.
        ActionState.IdleState -> {
        }

        is ActionState.Loading -> {
            // No button here is wired to onClick, so the user cannot close the saving dialog; it
            // goes away only when the state leaves Loading.
            AlertDialog(
                onDismissRequest = {},
                confirmButton = blankLambda,
                dismissButton = progressLayoutLambda,
                title = savingLambda
            )
        }

        is ActionState.Success -> {
            androidx.compose.material3.AlertDialog(
                onDismissRequest = {},
                title = savedExpenseLambda,
                text = claimSavedLambda,
                confirmButton = { PrimaryButton(onClick = onClick, content = dismissLambda) },
                icon = successIconLambda
            )
        }
    }
}

@Composable
internal fun ShareIntoExpensesScreen(
    model: ShareIntoExpensesViewModel = viewModel(),
    fileInfo: SharedFileInfo?,
    onSaved: () -> Unit,
) {
    // With a null file the function returns before collecting state or starting any effect, so
    // nothing is drawn or loaded.
    if (fileInfo == null) return
    val viewState by model.stateFlow.collectAsState()

    // The state is reset before the load starts, so a retry from the error card shows the initial
    // state first. Launching in viewModelScope lets the load keep going if the LaunchedEffect that
    // called it is cancelled.
    fun onTryAgain() {
        model.updateState(ResetStateUpdate)
        model.viewModelScope.launch {
            LoadSharedFileTask(model, fileInfo).load()
        }
    }

    // Starts idle and changes only through the collector in the LaunchedEffect below.
    var actionState: ActionState by remember { mutableStateOf(ActionState.IdleState) }

    renderScreenState(actionState) {
        // If the model is not in ReadyViewState when a non-success dialog is confirmed, the click
        // does nothing.
        if (actionState is ActionState.Success) {
            onSaved()
        } else {
            (model.currentState as? ShareIntoExpensesViewState.ReadyViewState)?.let {
                model.updateState(SetErrorStateUpdate(it))
            }
        }
    }

    // Loads the shared file, then mirrors the ready state's action state into the dialog state.
    LaunchedEffect(fileInfo) {
        // Because fileInfo is the effect key, a new file cancels the old collector, starts a new
        // load and collects again.
        onTryAgain()
        // Non-ready states map to null and are dropped, so the dialog keeps its last action state
        // during a reload. For example, Ready(Loading), then Initial, then Ready(Loading) gives
        // one assignment.
        model.stateFlow
            .map { state ->
                when (state) {
                    is ShareIntoExpensesViewState.ReadyViewState -> state.actionLoadingState
                    else -> null
                }
            }
            .filterNotNull()
            .distinctUntilChanged()
            .collectLatest {
                actionState = it
            }
    }

    Scaffold(
        topBar = {
            val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
            TopAppBar(
                title = appNameLambda,
                navigationIcon = { BackNavigationIcon(backDispatcher) },
                actions = { TopAppBarActions(model, model.stateFlow.collectAsState()) }
            )
        }
    ) { paddingValues ->
        when (val viewState = viewState) {
            // Shown until the load sets a ready or error state.
            ShareIntoExpensesViewState.InitialViewState -> {
                LoadingScreen(modifier = Modifier.padding(paddingValues).fillMaxSize())
            }

            is ShareIntoExpensesViewState.ReadyViewState -> {
                Column(
                    modifier = Modifier.padding(paddingValues),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    SupportingTextField(
                        label = stringResource(id = R.string.exp_organisation_label),
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                        value = viewState.orgName,
                        readOnly = true
                    )
                    // Read in composable scope because a composition local cannot be read inside
                    // the click action, then handed to SetContentAction.
                    val bottomSheetPicker = LocalBottomSheetPicker.current
                    // When canChooseClaimType is false, onClick is null and the field cannot be
                    // clicked to open the picker.
                    SupportingTextField(
                        label = stringResource(id = R.string.exp_claim_type_label),
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                        value = stringResource(
                            id = when (viewState.selectedClaimType) {
                                // The when is an expression, so it must cover every ClaimType, and
                                // a new type needs its own string here.
                                ClaimType.EXPENSE -> R.string.expense_claim
                                ClaimType.MILEAGE -> R.string.distance_claim
                            }
                        ),
                        readOnly = true,
                        trailingIcon = { LoadingIndicatorContent(viewState) },
                        onClick = if (viewState.canChooseClaimType) {
                            SetContentAction(
                                model = model,
                                host = bottomSheetPicker
                            )
                        } else null
                    )
                    // A PDF passes its File as is, while any other file is shown as an image
                    // through a file URI string built by Uri.fromFile.
                    val documentState = if (viewState.isPdf) {
                        DocumentState.DocumentPdfState(pdfFile = viewState.file)
                    } else {
                        DocumentState.DocumentImageState(documentUrl = Uri.fromFile(viewState.file).toString())
                    }
                    DocumentContent(
                        modifier = Modifier.padding(top = 8.dp),
                        documentState = documentState
                    )
                }
            }

            is ShareIntoExpensesViewState.ErrorState -> {
                // Try again calls the same onTryAgain, so the screen resets and reloads the same
                // fileInfo.
                FileInfoCard(
                    modifier = Modifier.padding(paddingValues).fillMaxSize(),
                    state = viewState,
                    onTryAgain = {
                        onTryAgain()
                    }
                )
            }
        }
    }
}

/**
 * Draws the error widget for a failed load, with the monitoring session id and, only for the
 * retryable error type, a try again footer and callback.
 */
@Composable
fun FileInfoCard(
    modifier: Modifier = Modifier,
    state: ShareIntoExpensesViewState.ErrorState,
    onTryAgain: () -> Unit,
) {
    // Only retryable errors offer the try again button.
    val isRetryable = state.errorType == ShareIntoExpensesViewState.ErrorState.ErrorType.NoFileError
    // Reads the session id only once the NewRelic agent has started; otherwise sessionText is
    // null.
    val sessionId = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null
    // The footer and onRetry both depend on isRetryable, so the try again label never shows
    // without a handler.
    ErrorWidget(
        image = errorImageLambda,
        title = generalErrorLambda,
        modifier = modifier,
        subtitle = { ErrorMessageText(state) },
        footer = if (isRetryable) tryAgainLambda else null,
        sessionText = sessionId,
        onRetry = if (isRetryable) onTryAgain else null
    )
}
