/*
 * Lays out the note screen's button column: a full-width save button, then either a delete button
 * or a cancel button below it, each with 16 dp of top padding.
 */
package app.timesheet.note

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.PrimaryButton
import app.ui.TextButton

@Composable
fun ActionBar(
    modifier: Modifier = Modifier,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    showDelete: Boolean
) {
    Column(
        modifier = modifier
    ) {
        PrimaryButton(
            onClick = onSave,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            content = ActionButtons.saveButton
        )

        // showDelete chooses the second button. When it is false, the button becomes cancel, which
        // presses back instead of calling onDelete, so onDelete can be reached only when
        // showDelete is true.
        if (showDelete) {
            TextButton(
                onClick = onDelete,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                content = ActionButtons.deleteButton
            )
        } else {
            TextButton(
                onClick = BackPressHandler(LocalOnBackPressedDispatcherOwner.current),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                content = ActionButtons.cancelButton
            )
        }

    }

}
