package app.ui.shadow

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/** Whether the list has scrolled away from its top (what shadowComposed's callers pass it). */
@Composable
fun LazyListState.isScrolled(): State<Boolean> =
    remember(this) { derivedStateOf { firstVisibleItemIndex != 0 || firstVisibleItemScrollOffset != 0 } }
