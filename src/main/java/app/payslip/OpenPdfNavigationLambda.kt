package app.payslip

import androidx.compose.runtime.MutableState
import app.format.formatDayMonthNullable
import app.leave4.PayItem
import com.obvedex.payroll.PayslipsKey
import com.obvedex.payslips.ui.list.PDFKey
import dev.zalvator.core.j_2
import dev.zalvator.core.m_2
import java.io.File

internal class OpenPdfNavigationLambda(
  private val navigator: m_2<PayslipsKey>,
  private val selectedPayslipState: MutableState<PayItem?>,
) : (File) -> Unit {
  override fun invoke(file: File) {
    // Throws if no payslip is selected. The title is the period end, then " - ", then the period
    // start.
    j_2.b(
      navigator,
      PDFKey(
        file,
        selectedPayslipState.value!!.periodEnd.formatDayMonthNullable() +
          " - " +
          selectedPayslipState.value!!.periodStart.formatDayMonthNullable(),
      ),
    )
  }
}
