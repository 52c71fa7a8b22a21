package app.timesheets

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import app.timesheets.options.TimesheetRecordingOptionsContract
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.window.Dialog
import com.obvedex.timesheets.ui.list.CreateTimesheetViewModel
import ui.garmelin.GarmeLinPicker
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
import com.obvedex.payroll.TimesheetDetailsKey
import dev.enro.core.compose.registerForNavigationResult
import timesheets.domain.TimesheetEvent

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
    val createViewModel = viewModel<CreateTimesheetViewModel>()
    val picking = remember { mutableStateOf(false) }
    val optionsLauncher = rememberLauncherForActivityResult(TimesheetRecordingOptionsContract()) {}
    // An opened timesheet hands back what happened to it; the list reloads.
    val detailsChannel = registerForNavigationResult<TimesheetEvent> { pagingItems.refresh() }
    LaunchedEffect(createViewModel) {
        createViewModel.effects.collect { pagingItems.refresh() }
    }
    ThemeWithTypography {
        Column(Modifier.fillMaxSize()) {
            Text(stringResource(R.string.ts_page_title), Modifier.padding(16.dp))
            if (!asApprover) {
                Row {
                    Button(onClick = { picking.value = true }, modifier = Modifier.padding(horizontal = 16.dp)) {
                        Text(stringResource(R.string.ts_create_timesheet))
                    }
                    // The settings action opens the recording options (TimesheetRecordingOptionsActivity).
                    Button(onClick = { optionsLauncher.launch(Unit) }) {
                        Text(stringResource(R.string.ts_setting_title))
                    }
                }
            }
            TimesheetList(editable = !asApprover, lazyItems = pagingItems, onTimesheetClick = { detailsChannel.open(TimesheetDetailsKey(it.id, asApprover)) })
        }
        // The pay period picker; choosing a period creates its timesheet (CreateTimesheetAction).
        if (picking.value) {
            Dialog(onDismissRequest = { picking.value = false }) {
                Surface {
                    GarmeLinPicker(onPayPeriodSelected = { period ->
                        picking.value = false
                        CreateTimesheetAction(createViewModel, period).invoke()
                    })
                }
            }
        }
    }
}
