/*
 * Renders one payslip row in a lazy list, calling onItemClick with that item when tapped.
 */
package app.payslip

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.leave4.PayItem
import payslips.PayslipItem

class PayslipSectionItems(
    private val onItemClick: (PayItem) -> Unit
) : @Composable (LazyItemScope, PayItem?) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope, payslip: PayItem?) {
        // Null entries compose nothing, so they take up no space in the list.
        val payslip = payslip ?: return
        PayslipItem(payslip = payslip, onClick = { onItemClick(payslip) })
    }

}
