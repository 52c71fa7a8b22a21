/*
 * Click callback that launches a coroutine in the given scope to animate the pager to the stored
 * page index.
 */
package app.ui

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScopeLaunchAction(
    private val scope: CoroutineScope,
    private val state: PagerState,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch { state.animateScrollToPage(index) }
    }
}
