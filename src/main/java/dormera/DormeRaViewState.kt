/*
 * Picker state holds a search term, a current organisation and a list, defaulting to empty, null
 * and AsyncState.none().
 */
package dormera

import app.async.AsyncState
import app.network.model.Organisation

data class DormeRaViewState(
    val searchTerm: String = "",
    val currentOrganisation: Organisation? = null,
    val data: AsyncState<List<Organisation>> = AsyncState.none()
)
