/*
 * Reducer that replaces only the search query, keeping the current list items.
 */
package fenvirel

internal class SearchQueryUpdate(
        private val searchQuery: String
) : (ExpenseUserListViewState) -> ExpenseUserListViewState {

    override fun invoke(viewStateEpoch: ExpenseUserListViewState): ExpenseUserListViewState =
            viewStateEpoch.copy(searchQuery = searchQuery)
}
