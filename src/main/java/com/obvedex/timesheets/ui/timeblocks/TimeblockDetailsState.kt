/*
 * Constructing this holder starts loading the timeblock in the view model and begins collecting
 * the view model's action outcomes. A successful outcome is passed to onResult with its action. A
 * failed one goes through handleEvent, which shows a failure dialog; if the user picks the
 * dialog's action, save or delete runs again on the view model with its current state. Dialogs and
 * their retries run in coroutineScope, and the dialogs are shown through actionDialogState using
 * context for strings and resources.
 */
package com.obvedex.timesheets.ui.timeblocks

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.mutableStateOf
import app.ui.PdfPageListener
import app.ui.error.ActionDialogState2
import app.ui.error.DialogResult
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import app.util.launchReplacingIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ui2.ItemAction
import app.util.findFragmentManager

internal class TimeblockDetailsState(
    timesheetId: String,
    date: LocalDate,
    timeblockId: String?,
    val viewModel: TimeblockDetailsViewModel,
    val actionDialogState: ActionDialogState2,
    val coroutineScope: CoroutineScope,
    val bottomSheetLayout: PdfPageListener,
    val scaffoldState: ScaffoldState,
    val context: Context,
    val onResult: (ItemAction) -> Unit
) {

    val isProcessing = mutableStateOf(false)

    val fragmentManager = findFragmentManager(context)

    init {
        // Load is started before collecting begins, and outcomes only arrive later from save or
        // delete.
        viewModel.load(timesheetId, date, timeblockId)
        viewModel.actionFlow.onEach { event ->
            if (event !is ActionOutcome.ActionResult) return@onEach
            if (event.isSuccessful) {
                onResult.invoke(event.type)
            } else coroutineScope.launch {
                handleEvent(event)
            }
        }.launchReplacingIn(coroutineScope, viewModel)
    }

    /**
     * This launches the suspending dialog so that non-suspending callers such as handleEvent can
     * show it; onDismissed runs later, and only after the user chooses the action.
     */
    internal fun showFailureMessage(@StringRes messageResId: Int, onDismissed: () -> Unit) {
        coroutineScope.launch {
            showAlert(messageResId, onDismissed = onDismissed)
        }
    }

    /** The failure dialog; its action (try again) runs [onDismissed], a cancel runs nothing. */
    private suspend fun showAlert(@StringRes messageResId: Int, onDismissed: () -> Unit) {
        val result = actionDialogState.showWithCancel(context.resources, context.getString(messageResId), null)
        if (result == DialogResult.ActionPerformed) onDismissed()
    }
}
