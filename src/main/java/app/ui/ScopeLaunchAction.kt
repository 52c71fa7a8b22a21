package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScopeLaunchAction(
    private val scope: CoroutineScope,
    private val state: TabRowState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Launched so the page animation runs without blocking the click.
        scope.launch { state.animateScrollToPage(index) }
    }
}
