package contactpicker.ui

import com.obvedex.expenses.presentation.ui.pickers.contact.ContactListViewModel

/** Forwards text changes from the picker's search bar to the contact-list view model. */
internal class SearchQueryChangedHandler(
    private val viewModel: ContactListViewModel,
) : (String) -> Unit {
    /**
     * Every text change is dispatched; none are skipped or delayed here.
     */
    override fun invoke(query: String) {
        viewModel.updateState { it.copy(searchQuery = query) }
    }
}
