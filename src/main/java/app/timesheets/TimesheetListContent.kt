package app.timesheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.theme.ThemeWithTypography
import com.obvedex.payday.R
import app.timesheets.ui.TimesheetList
import com.obvedex.timesheets.ui.list.TimesheetListViewModel

/**
 * The timesheet list of home's tab: the page title over the user's timesheets, paged as
 * TimesheetListRoutedContent pages them (50 first, then 10 at a time).
 */
@Composable
fun TimesheetListContent(asApprover: Boolean) {
    val viewModel = viewModel<TimesheetListViewModel>()
    val pagingItems = remember(viewModel) {
        Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 10, initialLoadSize = 50),
            pagingSourceFactory = { viewModel.timesheetUseCases() },
        ).flow.cachedIn(viewModel.viewModelScope)
    }.collectAsLazyPagingItems()
    ThemeWithTypography {
        Column(Modifier.fillMaxSize()) {
            Text(stringResource(R.string.ts_page_title), Modifier.padding(16.dp))
            TimesheetList(editable = !asApprover, lazyItems = pagingItems, onTimesheetClick = {})
        }
    }
}
