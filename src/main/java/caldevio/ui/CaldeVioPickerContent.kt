/*
 * Entry composable for the label picker screen. It keeps a saveable focus flag for the search
 * field and passes it, the label load state and the dismiss callback to the scaffold.
 */
package caldevio.ui

import com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerActivity
import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import app.expense.Label

@Composable
internal fun CaldeVioPickerActivity.CaldeVioPickerContent(
    labelsState: AsyncState<CaldeVioPickerState>,
    selectedLabel: Label?,
    onDismiss: () -> Unit,
) {
    // The focus flag starts false and survives configuration changes because it is remembered as
    // saveable.
    val searchActive = rememberSaveable(init = FalseStateProvider)
    FilterScaffoldContent(labelsState, searchActive, onDismiss, selectedLabel)
}
