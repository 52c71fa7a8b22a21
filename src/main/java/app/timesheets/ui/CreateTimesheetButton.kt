/*
 * Shows the create-timesheet floating action button, which opens a bottom sheet holding the
 * timesheet top bar. While the view model's state asks for it, a loading dialog is shown. The view
 * model's one-off create results are forwarded to the caller's callbacks. A single view model
 * instance is shared throughout: its state flow drives the dialog, the sheet content gets the same
 * instance, and its effects flow drives the callbacks.
 */
package app.timesheets.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.BottomSheetContent
import app.ui.FabButton.Fab
import app.ui.showLoadingDialog
import app.ui.LocalBottomSheetPicker
import app.ui.FabButton.LocalFabState
import app.ui.PdfPageListener
import app.domain.model.DateRange
import app.timesheets.TimesheetCreateResult
import com.obvedex.payday.R
import com.obvedex.timesheets.ui.list.CreateTimesheetViewModel

@Composable
fun CreateTimesheetButton(
    model: CreateTimesheetViewModel = viewModel(),
    pageListener: PdfPageListener = LocalBottomSheetPicker.current,
    onTimesheetCreated: (String) -> Unit,
    onTimesheetCreateFailed: (DateRange) -> Unit,
) {
    val state = model.stateFlow.collectAsStateWithLifecycle().value
    val isDialogShown = rememberUpdatedState(state.isLoadingDialogShown)
    if (isDialogShown.value) {
        // The dialog appears only while the flag is true. Each new state from the flow recomposes
        // this function and re-checks the flag.
        showLoadingDialog(stringResource(R.string.ts_creating_title))
    }

    CreateButton(onClick = {
        pageListener.onStateChanged(
            BottomSheetContent(
                onHide = null,
            ) {
                // The sheet content receives the same view model and page listener that this
                // button holds.
                TimesheetTopBar(model, pageListener)
            },
        )
    })

    // The effect below outlives single recompositions, so these holders let it call the latest
    // lambdas the caller passed in without restarting collection.
    val currentOnTimesheetCreated = rememberUpdatedState(onTimesheetCreated)
    val currentOnTimesheetCreateFailed = rememberUpdatedState(onTimesheetCreateFailed)
    // The key is constant, so collection starts once when this composable enters composition and
    // is cancelled when it leaves.
    LaunchedEffect(true) {
        // A failure hands back its pay period and a success hands back the new timesheet id.
        model.effects.collect { event ->
            when (event) {
                is TimesheetCreateResult.Failure -> currentOnTimesheetCreateFailed.value(event.payPeriod)
                is TimesheetCreateResult.Success -> currentOnTimesheetCreated.value(event.timesheetId)
            }
        }
    }
}

@Composable
fun CreateButton(onClick: () -> Unit) {
    // The FAB's expanded flag follows the shared FAB state, not any local condition.
    val isEnabled = LocalFabState.current.state.value
    Fab(
        onClick = remember(onClick) { { onClick() } },
        icon = { Icon(Icons.Filled.Add, contentDescription = null) },
        content = { Text(stringResource(R.string.ts_create_timesheet)) },
        expanded = isEnabled,
    )
}
