package app.timesheet2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints for the title. Places it between the day status and the day total and aligns
 * its baseline with the baseline of the day total.
 *
 * @see [DayStatusConstraint]
 * @see [TotalValueConstraint]
 */
internal class TitleToTotalConstraint(
    private val dayStatusRef: ConstrainedLayoutReference,
    private val totalValueRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(data: ConstrainScope) {
        with(data) {
            // Sets the dimension the title takes between its constraints.
            width = Dimension.fillToConstraints
            // Linked on both sides, the title fills the space between status and total; the
            // baseline link keeps its text level with the total.
            start.linkTo(dayStatusRef.end)
            top.linkTo(parent.top)
            end.linkTo(totalValueRef.start)
            baseline.linkTo(totalValueRef.baseline)
        }
    }
}
