/*
 * Draws a lazy-list section header showing a pay item's payment month and year. The header sits on
 * a surface whose elevation comes from the scroll shadow helper, fed by the section key and the
 * shared list state.
 */
package app.payslip

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.format.DateUtils2
import app.leave4.PayItem
import app.ui.SurfaceContent
import app.ui.effects.rememberScrollShadow

class PayslipSectionContent(private val dataSource: LazyListState) :
    @Composable (LazyItemScope, String, PayItem) -> Unit {

    @Composable
    override fun invoke(
        item: LazyItemScope,
        sectionKey: String,
        payslip: PayItem,
    ) {
        // The helper's value is used directly as the surface elevation below.
        val scrollShadow = rememberScrollShadow(
            key = sectionKey,
            scrollState = dataSource,
        ).value

        SurfaceContent(
            elevation = scrollShadow,
            content = {
                Text(
                    text = payslip.paymentDate.takeIf { it != null }?.let {
                        DateUtils2.formatMonthYear(it)
                    }.orEmpty()
                )
            }
        )
    }

}
