/*
 * Reducer that replaces only the search term, keeping the organisation and list state.
 */
package dormera

internal class SearchTermUpdate(private val searchTerm: String) : (DormeRaViewState) -> DormeRaViewState {
    override fun invoke(viewStateEpoch: DormeRaViewState) =
        viewStateEpoch.copy(searchTerm = searchTerm)
}
