package timesheet.approval

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import app.timesheet.ui.SectionTitle
import app.ui.effects.rememberScrollShadow

class StickyHeaderItem(
    private val headerKey: String,
    private val headerSource: LazyListState,
    changed: Int,
    private val headerLabel: String,
) {

    @Composable
    fun LazyItemScope.Content() {
        // Shadow elevation comes from the list's scroll state for the item keyed by headerKey. It
        // is then passed to the section title.
        val headerElevation = rememberScrollShadow(
            itemKey = headerKey,
            lazyListState = headerSource,
        ).value
        SectionTitle(title = headerLabel, elevation = headerElevation)
    }
}
