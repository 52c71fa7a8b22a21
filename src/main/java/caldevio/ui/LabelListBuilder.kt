/*
 * Produces the LazyColumn content for the picker. There is one clickable row per filtered label, a
 * check mark on the row whose id matches the current selection, and a divider between rows.
 * Tapping a row runs SetResultAndFinishAction with this activity and that row's label.
 */
package caldevio.ui

import androidx.compose.foundation.clickable
import androidx.compose.material.Divider
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import com.obvedex.expenses.presentation.ui.pickers.caldevio.SetResultAndFinishAction
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerActivity
import com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerState
import app.expense.Label

@OptIn(ExperimentalMaterialApi::class)
internal fun CaldeVioPickerActivity.LabelListBuilder(state: CaldeVioPickerState, selectedLabel: Label?): LazyListScope.() -> Unit {
    return {
        // Rows come from state.labels, the filtered list, rather than allLabels, so the list
        // follows the current search.
        items(state.labels.size) { i ->
            val item = state.labels[i]
            // Rows match the selection by id rather than by equality. With a null selection, no
            // row gets a check mark.
            ListItem(
                modifier = Modifier.clickable(onClick = SetResultAndFinishAction(this@LabelListBuilder, item)),
                text = { Text(item.name) },
                trailing = {
                    if (item.id == selectedLabel?.id) Icon(
                        Icons.Default.Check,
                        null,
                        tint = MaterialTheme.colors.primary,
                    )
                },
            )
            // Dividers go only between rows. With 3 labels they follow indices 0 and 1 but not 2.
            if (i + 1 < state.labels.size) Divider()
        }
    }
}
