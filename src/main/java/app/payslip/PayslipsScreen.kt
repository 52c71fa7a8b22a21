/*
 * Composes the pay tab and its parts. The paging load state picks a loading, empty or list
 * scaffold. One selected-payslip state feeds the download, the scroll lock and the handlers given
 * to the download. The loading and empty views sit inside the scaffold's padding.
 */
package app.payslip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.leave4.PayItem
import app.ui.LoadingScreen
import app.ui.error.ActionDialogHost
import app.ui.error.rememberActionDialogHostState
import app.ui.theme.ThemeWithTypography
import com.obvedex.payroll.PayslipsKey
import com.obvedex.payslips.ui.list.PayslipsViewModel
import dev.enro.core.compose.navigationHandle
import payslip.download.DownloadPayslip

/**
 * The pay tab: the view model's payslips by month. A click downloads the payslip (with a dialog
 * to cancel) and opens its PDF; a failed download asks to try again.
 */
@Composable
fun PayslipsScreen() {
    val viewModel = viewModel<PayslipsViewModel>()
    val navigation = navigationHandle<PayslipsKey>()
    // itemCount and loadState below are read from these items on every recomposition.
    val payslips = viewModel.state.collectAsLazyPagingItems()
    val scrollState = rememberLazyListState()
    // Null while no payslip is selected. Its value is what DownloadPayslip receives, and the same
    // state goes to each of that call's three handlers.
    val selectedPayslip = remember { mutableStateOf<PayItem?>(null) }
    // The list scrolls only while no payslip is downloading.
    val enableScroll = remember { derivedStateOf { selectedPayslip.value == null } }
    // Shared with PayslipClickHandler and ActionDialogHost, so a dialog the handler puts here
    // shows in the host.
    val dialogState = rememberActionDialogHostState()
    // Lives as long as this composition and is handed to the failure handler.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    ThemeWithTypography {
        val refresh = payslips.loadState.refresh
        when {
            // The cases are checked in order: an empty list while the first refresh runs shows the
            // loading scaffold.
            payslips.itemCount == 0 && refresh is LoadState.Loading ->
                Scaffold(topBar = PayScreenLambdas.topBarTitleLambda, content = PayScreenLambdas.emptyImageLambda)
            // The list counts as empty only once refresh has finished and append reports the end.
            // An empty list whose refresh failed matches neither case and falls to the list.
            payslips.itemCount == 0 && refresh is LoadState.NotLoading && payslips.loadState.append.endOfPaginationReached ->
                Scaffold(topBar = PayScreenLambdas.topBarTitleLambda, snackbarHost = PayScreenLambdas.contentLambda) { padding ->
                    SectionRecomposer(padding, RefreshPayslipsLambda(payslips))()
                }
            else -> Scaffold(snackbarHost = PayScreenLambdas.contentLambda) {
                // Every other case, including a refresh over items already shown.
                PayslipSelectorLambda(scrollState, payslips, selectedPayslip, enableScroll)()
            }
        }
        // Called outside the when, so the download stays composed while the branch above changes.
        DownloadPayslip(
            payslip = selectedPayslip.value,
            onFailed = PayslipClickHandler(scope, dialogState, context, selectedPayslip),
            onDismiss = ClearSelectedPayslipLambda(selectedPayslip),
            onSuccess = OpenPdfNavigationLambda(navigation, selectedPayslip),
        )
        ActionDialogHost(dialogState)
    }
}

/** The payslips in sections by month, each row opening its payslip with [onItemClick]. */
@Composable
fun PayslipsFilterToggle(
    enableScroll: Boolean,
    scrollState: LazyListState,
    stateHolder: LazyPagingItems<PayItem>,
    onItemClick: (PayItem) -> Unit,
) {
    // userScrollEnabled stops only the user's drags; scrollState can still move the list.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = scrollState,
        userScrollEnabled = enableScroll,
        content = LazyListBuilder(stateHolder, onItemClick, scrollState),
    )
}

/** The first page's loading, inside the scaffold's [content] padding. */
@Composable
fun PayslipsLoading(content: PaddingValues) {
    LoadingScreen(modifier = Modifier.padding(content).fillMaxSize())
}

/** No payslips yet: the picture, the title and the message; pulling down loads them again with [onDismiss]. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PayslipsError(content: PaddingValues, onDismiss: () -> Unit) {
    // pullRefresh listens to nested scrolling, so the column is made scrollable for the pull to
    // reach it. Refreshing is always false, so the indicator never stays up.
    Column(
        modifier = Modifier
            .padding(content)
            .fillMaxSize()
            .pullRefresh(rememberPullRefreshState(refreshing = false, onRefresh = onDismiss))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Drawn top to bottom in this order, centred.
        PayScreenLambdas.titleTextLambda()
        PayScreenLambdas.noPayslipsTitleLambda()
        PayScreenLambdas.noPayslipsMessageLambda()
    }
}

/** A payslip's key in the list: its id. */
object PayslipLabelSelector : (PayItem) -> Any {
    /**
     * Returns the description, so any use of it as a list key needs descriptions to be distinct.
     */
    override fun invoke(payslip: PayItem): Any = payslip.description
}
