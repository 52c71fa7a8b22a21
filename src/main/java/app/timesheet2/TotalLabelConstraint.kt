package app.timesheet2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for the day total label component. Places it below the total value, aligned
 * with its end, and above the bottom of the parent.
 *
 * @see [TotalValueConstraint]
 */
internal class TotalLabelConstraint(
    private val totalValueRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Sharing the value's end keeps both end-aligned; linking top to the value's bottom completes
     * the two-way link the chain needs.
     */
    override fun invoke(data: ConstrainScope) {
        val totalValue = totalValueRef
        with(data) {
            end.linkTo(totalValue.end)
            top.linkTo(totalValue.bottom)
            bottom.linkTo(parent.bottom)
        }
    }
}
