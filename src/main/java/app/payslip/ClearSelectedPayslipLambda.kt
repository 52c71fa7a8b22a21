/*
 * Callable object that clears the shared selected-payslip state by setting it to null.
 */
package app.payslip

import androidx.compose.runtime.MutableState
import app.leave4.PayItem

internal class ClearSelectedPayslipLambda(
  private val selectedPayslipState: MutableState<PayItem?>,
) : () -> Unit {
  override fun invoke() {
    selectedPayslipState.value = null
  }
}
