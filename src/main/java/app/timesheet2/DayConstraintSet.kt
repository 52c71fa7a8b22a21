/*
 * Builds the ConstraintLayout layout for a day row. It creates a reference for each child by
 * string id, gives each one its constraint object, and chains the total value above its label.
 * Each id must equal the layoutId set on the matching composable, or its constraints apply to no
 * child.
 */
package app.timesheet2

import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintSetScope

internal object DayConstraintSet : (ConstraintSetScope) -> Unit {
    override fun invoke(scope: ConstraintSetScope) {
        with(scope) {
            val dayStatus = ConstrainedLayoutReference("dayStatus")
            val title = ConstrainedLayoutReference("title")
            val total = ConstrainedLayoutReference("totalValue")
            val totalLabel = ConstrainedLayoutReference("totalLabel")
            val validationErrorMessage = ConstrainedLayoutReference("validationErrorMessage")

            constrain(
                dayStatus,
                DayStatusConstraint(
                    titleRef = title,
                )
            )

            constrain(
                title,
                TitleToTotalConstraint(
                    dayStatusRef = dayStatus,
                    totalValueRef = total
                )
            )

            constrain(
                total,
                TotalValueConstraint(
                    totalLabelRef = totalLabel
                )
            )

            constrain(
                totalLabel,
                TotalLabelConstraint(
                    totalValueRef = total,
                )
            )

            constrain(
                validationErrorMessage,
                ValidationErrorConstraint(
                    titleRef = title,
                )
            )

            // TotalValueConstraint and TotalLabelConstraint link the two to each other and to the
            // parent's top and bottom. The packed chain keeps them adjacent and centered as one
            // group.
            createVerticalChain(total, totalLabel, chainStyle = ChainStyle.Packed)
        }
    }
}
