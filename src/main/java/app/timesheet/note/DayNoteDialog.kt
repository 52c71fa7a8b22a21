package app.timesheet.note

import androidx.camera.core.impl.e0_2
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.format.DateUtils2
import app.ui.ImageVectorIconButton
import app.ui.XuiTopAppBar
import com.obvedex.payday.R
import java.util.Date
import l1.h_2

/**
 * Top bar for adding or editing a day note; a null formatted date becomes an empty string, and
 * save stays disabled unless enableSave is true.
 */
@Composable
fun NoteEditor(
    day: Date,
    isEdit: Boolean,
    enableSave: Boolean,
    onSaveClick: () -> Unit,
) {
    XuiTopAppBar(
        title = {
            val templateDate = if (isEdit) R.string.ts_edit_note_title else R.string.ts_add_note_title
            val dateStr = DateUtils2.formatDayMonthNullable(day).orEmpty()
            Text(e0_2.s(templateDate, dateStr))
        },
        navigationIcon = BackNavigation.backButton,
        actions = {
            ImageVectorIconButton(
                enabled = enableSave,
                icon = h_2.a(),
                onClick = { onSaveClick() },
                contentDescription = e0_2.r(R.string.content_description_done_button)
            )
        }
    )
}
