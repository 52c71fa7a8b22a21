package app.timesheets.ui

import androidx.paging.compose.LazyPagingItems
import app.domain.model.Timesheet

/**
 * The retry action for the append-error footer. It calls g on the held paging items.
 */
class LazyItemsRefreshAction(private val lazyItems: LazyPagingItems<Timesheet>) : () -> Unit {
    override fun invoke() = lazyItems.g()
}
