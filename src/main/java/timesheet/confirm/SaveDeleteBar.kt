package timesheet.confirm

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.PrimaryButton
import app.ui.TextButton
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

/**
 * A composable that displays save and delete buttons in a column layout.
 *
 * @param modifier The modifier for the layout.
 * @param onSave Callback invoked when the save button is clicked.
 * @param onDelete Callback invoked when the delete button is clicked.
 * @param enabled Boolean indicating whether the delete button is shown.
 */
@Composable
fun SaveDeleteBar(
    modifier: Modifier = Modifier,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    enabled: Boolean,
) {
    // The caller's modifier applies only to the column. Each button builds its own modifier.
    Column(
        modifier = modifier,
    ) {
        // Save is always shown and clickable. The enabled flag does not affect it.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            onClick = onSave,
        ) {
            Text(text = stringResource(id = R.string.ts_save))
        }
        // When false, the delete button is left out entirely rather than shown disabled, so the
        // layout shrinks by one button.
        if (enabled) {
            TextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                onClick = onDelete,
            ) {
                // The red delete text is read from the current theme flag, so it recomposes when
                // LocalDarkTheme changes.
                val colorId = if (LocalDarkTheme.current) {
                    R.color.redNormalDarkMode
                } else {
                    R.color.brightsRedRed
                }
                Text(text = stringResource(id = R.string.ts_delete), color = colorResource(id = colorId))
            }
        }
    }
}
