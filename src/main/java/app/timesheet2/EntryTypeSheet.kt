/*
 * Shows up to two tappable rows in a full-width column, each only when its flag allows it, and
 * each tap calls only its own callback. When both flags are false the column holds nothing but its
 * vertical padding.
 */
package app.timesheet2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obvedex.payday.R

/** The sheet a day's add button opens: add an interval or a note, as the day allows. */
@Composable
internal fun EntryTypeSheet(
    canAddInterval: Boolean,
    canAddNote: Boolean,
    onContinue: () -> Unit,
    onAddNote: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        if (canAddInterval) {
            // clickable comes before padding, so the 16 dp padding is inside the tap area and the
            // whole padded row responds, not just the text.
            Text(stringResource(R.string.ts_add_interval_title), Modifier.fillMaxWidth().clickable(onClick = onContinue).padding(16.dp))
        }
        if (canAddNote) {
            // Same layout as the interval row; with both flags true the interval choice is always
            // listed first.
            Text(stringResource(R.string.ts_add_note_title), Modifier.fillMaxWidth().clickable(onClick = onAddNote).padding(16.dp))
        }
    }
}
