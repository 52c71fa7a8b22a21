/*
 * Loads organisations for a search term and writes the outcome into the view model's state as
 * success or error.
 */
package dormera

import app.async.AsyncState
import app.network.safeApiCall
import app.organisations.GetOrganisationsContinuation
import com.obvedex.organisations.DormeRaViewModel

internal class LoadOrganisations(
    private val viewModel: DormeRaViewModel,
    private val searchTerm: String?
) {
    suspend operator fun invoke() {
        try {
            // Settings are consulted only when state holds no organisation, and if that call
            // throws, the list request never runs.
            val currentOrganisation = viewModel.currentState().currentOrganisation ?: viewModel.settings.fetchOrganisations()
            val organisations = safeApiCall(GetOrganisationsContinuation(searchTerm, viewModel.organisationSource))
            viewModel.updateState {
                copy(
                    currentOrganisation = currentOrganisation,
                    data = AsyncState.success(organisations)
                )
            }
        } catch (e: Throwable) {
            // Any Throwable from either step ends here, leaving currentOrganisation unchanged.
            viewModel.updateState {
                copy(data = AsyncState.error(e))
            }
        }
    }
}
