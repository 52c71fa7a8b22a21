/*
 * Top app bar for timesheet details. It has a title, a back arrow that forwards to the
 * back-pressed dispatcher, and one action chosen from the loaded approval status. EditButton and
 * SubmitButton each wrap ImageVectorIconButton with an icon and a localized content description.
 * TimesheetTopBar wires their clicks to its optional callbacks.
 */
package app.timesheet2

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.async.getOrNull
import app.domain.model.ApprovalStatus
import app.ui.ImageVectorIconButton
import app.ui.XuiTopAppBar
import com.obvedex.payday.R

@Composable
internal fun TimesheetTopBar(
    status: AsyncState<ApprovalStatus>,
    compact: Boolean,
    onSubmit: (() -> Unit)? = null,
    onEdit: (() -> Unit)? = null,
    /**
     * Hides the edit button that is otherwise shown for a declined or requested [status].
     */
    hideEdit: Boolean = false,
) {
    // In compact mode the bar takes the standard app bar elevation; otherwise it stays flat at 0
    // dp.
    val elevation = if (compact) AppBarDefaults.TopAppBarElevation else 0.dp
    // This is null when no dispatcher owner is provided in the composition. The safe call then
    // makes the back arrow do nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    XuiTopAppBar(
        title = { Text(stringResource(R.string.ts_details_title)) },
        elevation = elevation,
        navigationIcon = {
            IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
        // Draft shows the submit button, declined or requested shows the edit button unless
        // hidden, any other or missing status shows no button.
        when (status.getOrNull()) {
            is ApprovalStatus.Draft -> {
                // onSubmit defaults to null, so a Draft status with no handler still shows the
                // button, but tapping it does nothing.
                SubmitButton(onClick = { onSubmit?.invoke() })
            }

            is ApprovalStatus.Declined,
            is ApprovalStatus.Requested,
                -> if (!hideEdit) {
                    // onEdit also defaults to null; without a handler the button is shown but its
                    // click is ignored.
                    EditButton(onClick = { onEdit?.invoke() })
                }

            else -> {}
        }
    })
}

@Composable
internal fun EditButton(onClick: () -> Unit) {
    // The description is read from string resources so it follows the device locale.
    ImageVectorIconButton(
        imageVector = Icons.Filled.Edit,
        contentDescription = stringResource(R.string.ts_content_description_edit_button),
        onClick = onClick
    )
}

@Composable
internal fun SubmitButton(onClick: () -> Unit) {
    // Same pattern as EditButton, with the send icon and the submit description.
    ImageVectorIconButton(
        imageVector = Icons.Filled.Send,
        contentDescription = stringResource(R.string.ts_content_description_submit_button),
        onClick = onClick,
    )
}
