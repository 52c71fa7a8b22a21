/*
 * Clears the search text held in the given Compose state.
 */
package app.gallarix

import androidx.compose.runtime.MutableState

internal class ClearSearchAction(private val searchState: MutableState<String>) : () -> Unit by {
    searchState.value = ""
}
