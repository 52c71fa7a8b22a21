/*
 * Turns a failed timeblock action into a failure dialog with a retry. Create and edit failures
 * retry through save, and delete failures retry through delete. In each case the retry runs only
 * if the user takes the dialog's action.
 */
package com.obvedex.timesheets.ui.timeblocks

import com.obvedex.payday.R
import app.ui2.ItemAction

/**
 * Event handlers
 */
internal fun TimeblockDetailsState.handleEvent(event: ActionOutcome) {
    // ActionResult is the only subclass of the sealed ActionOutcome, so this cast matches every
    // event.
    val actionResult = event as ActionOutcome.ActionResult
    when (actionResult.type) {

        ItemAction.Create -> showFailureMessage(
            messageResId = R.string.ts_failure_submit_timeblock_message,
            onDismissed = viewModel::save
        )

        ItemAction.Edit -> showFailureMessage(
            messageResId = R.string.ts_failure_edit_timeblock_message,
            onDismissed = viewModel::save
        )

        ItemAction.Delete -> showFailureMessage(
            messageResId = R.string.ts_failure_delete_timeblock_message,
            onDismissed = viewModel::delete
        )
    }
}
