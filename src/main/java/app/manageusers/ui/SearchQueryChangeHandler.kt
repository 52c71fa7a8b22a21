/*
 * Shows each search query as a snackbar message; launching in the given scope lets invoke return
 * while the suspending showSnackbar waits.
 */
package app.manageusers.ui

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SearchQueryChangeHandler(
    private val scope: CoroutineScope,
    private val navigationState: ScaffoldState) : Function1<String, Unit> {
    override fun invoke(query: String) {
        scope.launch {
            navigationState.snackbarHostState.showSnackbar(query)
        }
    }
}
