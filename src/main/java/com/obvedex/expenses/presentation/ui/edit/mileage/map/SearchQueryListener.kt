/*
 * Forwards each search-box query to the view model by applying a SearchTermUpdater built from it.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

internal class SearchQueryListener(private val viewModel: LocationViewModel) :
    (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.updateState(SearchTermUpdater(query))
    }
}
