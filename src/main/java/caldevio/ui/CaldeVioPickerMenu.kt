/*
 * Draws the loaded labels as a lazy vertical list, and LabelListBuilder lays out the rows and
 * dividers.
 */
package caldevio.ui

import com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerActivity
import com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import app.expense.Label

@Composable
fun CaldeVioPickerActivity.CaldeVioPickerMenu(state: CaldeVioPickerState, selectedLabel: Label?) {
    // The current selection is passed down so its row can show a check mark.
    LazyColumn(content = LabelListBuilder(state, selectedLabel))
}
