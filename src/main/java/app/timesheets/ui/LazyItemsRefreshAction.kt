package app.timesheets.ui

import androidx.paging.compose.LazyPagingItems
import app.domain.model.Timesheet

/**
 * The retry action for the append-error footer. It retries the held paging items' failed load.
 */
class LazyItemsRefreshAction(private val lazyItems: LazyPagingItems<Timesheet>) : () -> Unit {
    override fun invoke() = lazyItems.retry()
}
