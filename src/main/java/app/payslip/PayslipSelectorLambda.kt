/*
 * Composable callable object that shows the payslip list with a filter toggle and writes the
 * tapped item into the shared selection state.
 */
package app.payslip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.leave4.PayItem
import androidx.compose.foundation.lazy.LazyListState
import androidx.paging.compose.LazyPagingItems

internal class PayslipSelectorLambda(
  private val scrollState: LazyListState,
  private val payslips: LazyPagingItems<PayItem>,
  private val selectedPayslipState: MutableState<PayItem?>,
  private val showDialog: State<Boolean>,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // showDialog is read inside invoke, so a change to it recomposes the list. Selecting an item
    // sets the state that the download and PDF lambdas read.
    PayslipsFilterToggle(
      enableScroll = showDialog.value,
      scrollState = scrollState,
      stateHolder = payslips,
      onItemClick = { selectedPayslipState.value = it },
    )
  }
}
