package app.timesheet2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for the day total component. Places it at the end of the parent, above the
 * total label.
 *
 * @see [TotalLabelConstraint]
 */
internal class TotalValueConstraint(
    private val totalLabelRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Bottom links to the label's top so the value stacks above the label without overlapping it.
     */
    override fun invoke(data: ConstrainScope) {
        with(data) {
            end.linkTo(parent.end)
            bottom.linkTo(totalLabelRef.top)
            top.linkTo(parent.top)
        }
    }
}
