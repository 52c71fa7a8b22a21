package app.payslip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.leave4.PayItem
import w5.c_2
import z0.i0_2

internal class PayslipSelectorLambda(
  private val scrollState: i0_2,
  private val payslips: c_2<PayItem>,
  private val selectedPayslipState: MutableState<PayItem?>,
  private val showDialog: State<Boolean>,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    PayslipsFilterToggle(
      opened = showDialog.value,
      scrollState = scrollState,
      selectableDataSource = payslips,
      onSelectionChange = { selectedPayslipState.value = it },
    )
  }
}
