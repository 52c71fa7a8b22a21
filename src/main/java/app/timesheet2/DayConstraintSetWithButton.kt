/*
 * Builds the day-row constraint set with one extra child, whose id is addButton. As in
 * DayConstraintSet, each child reference is created by string id and given its own constraint
 * object, and the total value is chained above its label. The button reference is passed to the
 * total value's constraints and to the validation message's constraints. The title reference is
 * passed to the button's constraints.
 */
package app.timesheet2

import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintSetScope

internal object DayConstraintSetWithButton : (ConstraintSetScope) -> Unit {
    override fun invoke(scope: ConstraintSetScope) {
        with(scope) {
            val dayStatus = ConstrainedLayoutReference("dayStatus")
            val title = ConstrainedLayoutReference("title")
            val total = ConstrainedLayoutReference("totalValue")
            val totalLabel = ConstrainedLayoutReference("totalLabel")
            // Like the other ids, addButton must equal the layoutId on the button composable.
            val button = ConstrainedLayoutReference("addButton")
            val validationErrorMessage = ConstrainedLayoutReference("validationErrorMessage")

            constrain(
                dayStatus,
                HeaderConstraints(
                    title = title,
                )
            )

            constrain(
                title,
                TwoReferenceConstraints(
                    dayStatus = dayStatus,
                    total = total
                )
            )

            constrain(
                total,
                PairedReferenceConstraints(
                    button = button,
                    total = totalLabel
                )
            )

            constrain(
                totalLabel,
                StartEndConstraints(
                    total = total,
                )
            )

            constrain(
                button,
                FirstReferenceConstraints(
                    title = title,
                )
            )

            constrain(
                validationErrorMessage,
                ValidationErrorWithButtonConstraints(
                    dayStatus = dayStatus,
                    button = button,
                    title = title,
                )
            )

            // The packed vertical chain keeps the total value and its label next to each other.
            createVerticalChain(total, totalLabel, chainStyle = ChainStyle.Packed)
        }
    }
}
