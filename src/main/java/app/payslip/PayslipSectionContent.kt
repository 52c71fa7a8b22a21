package app.payslip

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import app.format.DateUtils2
import app.leave4.PayItem
import app.ui.SmallSectionTitle
import app.ui.effects.rememberScrollShadow

class PayslipSectionContent(private val dataSource: LazyListState) : (
    LazyItemScope, String, PayItem, Composer?, Int
) -> Unit {

    override fun invoke(
        item: LazyItemScope,
        sectionKey: String,
        payslip: PayItem,
        composer: Composer?,
        changed: Int
    ) {
        // Shadow state is keyed by section, so each header tracks its own elevation against the
        // shared list state.
        val scrollShadow = rememberScrollShadow(
            panelKey = sectionKey,
            dataSource = dataSource,
            composer
        ).value

        SmallSectionTitle(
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
