/*
 * Measures the currency field first at up to 110dp wide, then gives the amount field the remaining
 * width plus one dp so the two overlap. It places both on a single row, with the currency against
 * the right edge.
 */
package app.expenses.ui2

import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

internal object AmountCurrencyLayout : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {

        val lineHeight = 1.dp.toPx().roundToInt()
        val currencyInitialSize = 110.dp.toPx().roundToInt()


        // Currency is measured first because the amount's allowed width depends on it; at density
        // 2 with maxWidth 1000px, a 220px currency leaves the amount 1000 - 220 + 2 = 782px.
        val currencyPlaceable =
             measurables.find { it.layoutId == "Currency" }!!
                .measure(constraints.copy(minWidth = 0, maxWidth = currencyInitialSize))

        // The amount field overlaps the currency field by one line so their borders meet
        val amountMaxWidth = constraints.maxWidth - currencyPlaceable.width + lineHeight

        val amountPlaceable = measurables.find { it.layoutId == "Amount" }!!
            .measure(constraints.copy(minWidth = 0, maxWidth = amountMaxWidth))

        // The row's height comes only from the amount field, and its width is always
        // constraints.maxWidth.
        return layout(
            width = constraints.maxWidth,
            height = amountPlaceable.height
        ) {
            // The amount gets zIndex 1 so its overlapping edge draws on top of the currency's.
            currencyPlaceable.place(constraints.maxWidth - currencyPlaceable.width, 0, 0f)
            amountPlaceable.place(0, 0, 1f)
        }
    }
}
