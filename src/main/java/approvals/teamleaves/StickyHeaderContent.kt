/*
 * Draws a list header whose elevation follows scrolling. Invoking it with a LazyItemScope
 * remembers a scroll shadow under key for listState, then wraps the subtitle text in a Surface
 * raised to that shadow's elevation.
 */
package approvals.teamleaves

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.material.Surface
import app.ui.error.ContentSurface
import app.ui.effects.rememberScrollShadow

internal class StickyHeaderContent(
    private val key: String,
    private val listState: LazyListState,
    private val subtitle: String,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val shadow = rememberScrollShadow(
            key = key,
            scrollState = listState,
        ).value
        Surface(elevation = shadow) { ContentSurface { Text(subtitle) } }
    }
}
