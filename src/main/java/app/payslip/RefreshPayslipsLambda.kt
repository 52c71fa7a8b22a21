/*
 * Callable object that makes the paged payslip list reload its data.
 */
package app.payslip

import app.leave4.PayItem
import androidx.paging.compose.LazyPagingItems

internal class RefreshPayslipsLambda(
  private val payslips: LazyPagingItems<PayItem>,
) : () -> Unit {
  override fun invoke() {
    payslips.refresh()
  }
}
