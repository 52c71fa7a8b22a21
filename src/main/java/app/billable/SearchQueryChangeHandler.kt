package app.billable

import com.obvedex.expenses.presentation.ui.pickers.billable.BillablePickerViewModel

/** Forwards search query changes to the view model. */
class SearchQueryChangeHandler(
    private val model: BillablePickerViewModel,
) : (String) -> Unit {
    /**
     * Every change, including an empty string, goes straight to search.
     */
    override fun invoke(query: String) {
        model.search(query)
    }
}
