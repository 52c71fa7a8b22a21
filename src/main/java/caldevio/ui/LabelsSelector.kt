/*
 * Reads the search text from a picker state, which is null when no search is set, to fill the top
 * bar's query.
 */
package caldevio.ui

internal object LabelsSelector : (com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerState) -> String? {
    override fun invoke(state: com.obvedex.expenses.presentation.ui.pickers.caldevio.CaldeVioPickerState): String? {
        return state.searchText
    }
}
