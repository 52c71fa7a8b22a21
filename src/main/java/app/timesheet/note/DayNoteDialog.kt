/*
 * Draws the top app bar for adding or editing a day's note. The title picks the edit or the add
 * string template by isEdit and fills in the day formatted as day and month. The trailing Done
 * icon calls onSaveClick and can only be pressed while enableSave is true.
 */
package app.timesheet.note

import androidx.compose.ui.res.stringResource
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.format.DateUtils2
import app.ui.ImageVectorIconButton
import app.ui.XuiTopAppBar
import com.obvedex.payday.R
import java.util.Date

@Composable
fun NoteEditor(
    day: Date,
    isEdit: Boolean,
    enableSave: Boolean,
    onSaveClick: () -> Unit,
) {
    // orEmpty turns a null formatted date into a String, so the title template always receives an
    // argument.
    XuiTopAppBar(
        title = {
            val templateDate = if (isEdit) R.string.ts_edit_note_title else R.string.ts_add_note_title
            val dateStr = DateUtils2.formatDayMonthNullable(day).orEmpty()
            Text(stringResource(templateDate, dateStr))
        },
        navigationIcon = BackNavigation.backButton,
        actions = {
            ImageVectorIconButton(
                enabled = enableSave,
                imageVector = Icons.Filled.Done,
                onClick = { onSaveClick() },
                contentDescription = stringResource(R.string.content_description_done_button)
            )
        },
        elevation = AppBarDefaults.TopAppBarElevation,
    )
}
