/*
 * Resets the organisation list to AsyncState.loading(), keeping the search term and current
 * organisation.
 */
package dormera

import app.async.AsyncState

internal object ClearOrganisationUpdate : (DormeRaViewState) -> DormeRaViewState {
    override fun invoke(viewStateEpoch: DormeRaViewState) =
        viewStateEpoch.copy(data = AsyncState.loading())
}
