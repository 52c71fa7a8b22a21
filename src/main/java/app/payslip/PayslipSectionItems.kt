package app.payslip

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.leave4.PayItem
import payslips.payslipItem

class PayslipSectionItems(
    private val onItemClick: (PayItem) -> Unit
) : (LazyItemScope, PayItem?, Composer?, Int) -> Unit {

    override fun invoke(item: LazyItemScope, payslip: PayItem?, composer: Composer?, changed: Int) {
        // Null rows render nothing, so a missing item leaves an empty slot instead of failing.
        val payslip = payslip ?: return
        payslipItem(payslip = payslip, onClick = { onItemClick(payslip) })
    }

}
