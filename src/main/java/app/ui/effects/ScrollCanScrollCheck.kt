/*
 * Reports true only for a nonzero scroll offset, which reverseScrolling further limits to index 0
 * (index 3, offset 10 gives false).
 */
package app.ui.effects

import androidx.compose.foundation.lazy.LazyListState

fun LazyListState.ReverseRequiredCanScroll(reverseScrolling: Boolean) =
    (!reverseScrolling || firstVisibleItemIndex == 0) && firstVisibleItemScrollOffset != 0
