package app.timesheets

import androidx.paging.compose.LazyPagingItems
import app.domain.model.Timesheet

/**
 * Function that refreshes the given paging items.
 */
class RefreshAction(private val state: LazyPagingItems<Timesheet>) : () -> Unit {
    override fun invoke() {
        // Refresh reloads paging data from the source, replacing the currently loaded pages.
        state.refresh()
    }
}
