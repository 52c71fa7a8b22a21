package app.timesheet2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints for the validation error message component. Places it below the title,
 * starting with it, and above the bottom of the parent.
 *
 * @see [TitleToTotalConstraint]
 */
internal class ValidationErrorConstraint(
    private val titleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(data: ConstrainScope) {
        with(data) {
            // Sets the dimension the message takes between its constraints.
            width = Dimension.fillToConstraints
            // Starting at the title's start lines the message up with the title text, and its top
            // follows the title's bottom so it sits below.
            start.linkTo(titleRef.start)
            top.linkTo(titleRef.bottom)
            bottom.linkTo(parent.bottom)
        }
    }
}
