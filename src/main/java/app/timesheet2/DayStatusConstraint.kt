package app.timesheet2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for the day status component. Places it at the start of the parent and
 * aligns its top and bottom with the title.
 *
 * @see [TitleToTotalConstraint]
 */
internal class DayStatusConstraint(
    private val titleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Linking both top and bottom to the title centres the status vertically on the title row.
     */
    override fun invoke(data: ConstrainScope) {
        with(data) {
            start.linkTo(parent.start)
            top.linkTo(titleRef.top)
            bottom.linkTo(titleRef.bottom)
        }
    }
}
