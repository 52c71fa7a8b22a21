/*
 * Supplies the composable labels for the note screen's save, delete and cancel buttons, read from
 * string resources. Only the delete label sets its own color, which it picks from the dark-theme
 * flag.
 */
package app.timesheet.note

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

object ActionButtons {
    val saveButton: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.ts_save))
    }

    val deleteButton: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.ts_delete),
            color = if (LocalDarkTheme.current) {
                colorResource(id = R.color.redNormalDarkMode)
            } else {
                colorResource(id = R.color.brightsRedRed)
            },
        )
    }

    val cancelButton: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.ts_cancel))
    }
}
