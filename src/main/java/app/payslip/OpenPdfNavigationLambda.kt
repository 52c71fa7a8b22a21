/*
 * Navigates forward to a PDF screen for a downloaded file, titled with the selected payslip's pay
 * period.
 */
package app.payslip

import androidx.compose.runtime.MutableState
import app.format.DateUtils2.formatDayMonthNullable
import app.leave4.PayItem
import com.obvedex.payroll.PayslipsKey
import com.obvedex.payslips.ui.list.PDFKey
import dev.enro.core.TypedNavigationHandle
import dev.enro.core.forward
import java.io.File

internal class OpenPdfNavigationLambda(
  private val navigator: TypedNavigationHandle<PayslipsKey>,
  private val selectedPayslipState: MutableState<PayItem?>,
) : (File) -> Unit {
  override fun invoke(file: File) {
    // Title is end date, then " - ", then start date. A payslip must be selected, or !! throws
    // NullPointerException.
    navigator.forward(
      PDFKey(
        file,
        formatDayMonthNullable(selectedPayslipState.value!!.periodEnd) +
          " - " +
          formatDayMonthNullable(selectedPayslipState.value!!.periodStart),
      ),
    )
  }
}
