/*
 * Filters the labels by the search text and publishes the result to the view model as a success.
 * The full label list is always kept, so each later search starts again from all labels.
 */
package caldevio.ui

import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerState
import com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerViewModel

internal fun searchStateUpdater(state: CaldeVioPickerState, searchText: String?, model: CaldeVioPickerViewModel) {
    // Without a search text every label is shown
    val labels = if (searchText != null) {
        // This is a case-insensitive substring match, so "fo" keeps both "Food" and "Info".
        state.allLabels.filter { it.name.contains(searchText, ignoreCase = true) }
    } else {
        state.allLabels
    }
    model.updateState(AsyncState.success(CaldeVioPickerState(allLabels = state.allLabels, labels = labels, searchText = searchText)))
}
