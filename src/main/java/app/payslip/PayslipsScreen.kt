package app.payslip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.leave4.PayItem
import app.ui.TextLabelContent
import app.ui.XuiTopAppBar
import app.ui.theme.ThemeWithTypography
import com.obvedex.payday.R
import com.obvedex.payroll.PayslipsKey
import com.obvedex.payslips.ui.download.DownloadManagerViewModel
import com.obvedex.payslips.ui.list.PDFKey
import com.obvedex.payslips.ui.list.PayslipsViewModel
import dev.enro.core.compose.navigationHandle
import dev.enro.core.forward
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.launch

/**
 * The view model's payslips, page by page; a click downloads the payslip and opens its PDF.
 */
@Composable
fun PayslipsScreen() {
    val viewModel = viewModel<PayslipsViewModel>()
    val downloadViewModel = viewModel<DownloadManagerViewModel>()
    val navigation = navigationHandle<PayslipsKey>()
    val payslips = viewModel.state.collectAsLazyPagingItems()
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    val openPayslip: (PayItem) -> Unit = { payslip ->
        scope.launch {
            // A failed download leaves the list as it is; the payslip can be clicked again.
            val file = runCatching { downloadViewModel.downloadManager.download(payslip.description) }.getOrNull()
            if (file != null) navigation.forward(PDFKey(file, periodText(payslip)))
        }
    }

    ThemeWithTypography {
        Scaffold(
            topBar = {
                XuiTopAppBar(
                    title = { TextLabelContent(label = stringResource(R.string.ps_payslips_title)) },
                    elevation = 0.dp,
                )
            },
        ) { padding ->
            LazyColumn(modifier = Modifier.fillMaxSize().padding(padding), state = listState) {
                items(payslips.itemCount) { index ->
                    val payslip = payslips[index] ?: return@items
                    Text(
                        text = periodText(payslip),
                        modifier = Modifier.fillMaxWidth().clickable { openPayslip(payslip) }.padding(16.dp),
                    )
                }
                if (payslips.loadState.refresh is LoadState.Error) {
                    item {
                        Text(
                            text = stringResource(R.string.ps_payslips_load_error_inline),
                            modifier = Modifier.fillMaxWidth().clickable { payslips.refresh() }.padding(16.dp),
                        )
                    }
                }
            }
        }
    }
}

/** The period start, then " - ", then the period end; a missing date is left empty. */
private fun periodText(payslip: PayItem): String =
    formatDate(payslip.periodStart) + " - " + formatDate(payslip.periodEnd)

private fun formatDate(date: Date?): String =
    date?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) }.orEmpty()
