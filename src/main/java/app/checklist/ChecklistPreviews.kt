/*
 * Holds the done label used as the action button's default content, plus a two-string sample
 * dialog whose result is ignored.
 */
package app.checklist

import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.obvedex.payday.R

internal object ChecklistPreviews {
    val doneButtonContent: @Composable() () -> Unit = {
        Text(stringResource(R.string.x4e_xui_done_lable))
    }

    private val mockListContent: @Composable() () -> Unit = { ChecklistDialog(
        items = listOf("Mock item 1", "Mock item 2"),
        onDone = ListDoneNoOp,
    ) }
}
