package app.gallarix

import androidx.compose.runtime.MutableState
import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.pickers.label.LabelPickerViewModel

internal class SearchQueryChangeHandler(
    private val searchState: MutableState<String>,
    private val viewModel: LabelPickerViewModel
) : (String) -> Unit by {
    /**
     * The query is stored first, so the field shows it even when labels are not loaded.
     */
    searchState.value = it
    val query = searchState.value
    with(viewModel) {
        // Narrows the loaded labels to those matching the query.
        (currentState() as? AsyncState.Success<LabelPickerViewState>)?.let {
            // Keeps only names containing the query, ignoring case; each call filters the whole
            // loaded list, so deleting characters brings labels back.
            val filteredLabels = (it.value.allLabels.filter {
                it.name.contains(query, ignoreCase = true)
            })
            val newState = it.value.copy(labels = filteredLabels)
            setState(AsyncState.success(newState))
        }
    }

}
