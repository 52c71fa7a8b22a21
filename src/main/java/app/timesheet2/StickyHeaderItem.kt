package app.timesheet2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.timesheet.ui.SectionTitle
import app.ui.effects.rememberScrollShadow

/** Sticky section header whose elevation follows the scroll state of the list. */
internal fun StickyHeaderItem(
    title: String,
    type: String,
    state: LazyListState,
    id: Int
): @Composable LazyItemScope.() -> Unit = {
    val elevation = rememberScrollShadow(
        key = type,
        scrollState = state
    ).value
    SectionTitle(
        title = title,
        elevation = elevation
    )
}
