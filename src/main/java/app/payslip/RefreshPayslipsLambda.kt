package app.payslip

import app.leave4.PayItem
import w5.c_2

/**
 * Exposes the source's refresh as a plain callback.
 */
internal class RefreshPayslipsLambda(
  private val payslips: c_2<PayItem>,
) : () -> Unit {
  override fun invoke() {
    payslips.g()
  }
}
