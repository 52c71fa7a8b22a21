/*
 * Shows a claim item's label and its formatted amount on a single row.
 */
package app.expenses.items

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.expense.ExpenseClaimItem
import app.util.formatAmount

@Composable
fun ExpenseTitleContent(
    label: String,
    state: ExpenseClaimItem,
) {
    Row {
        // The weight gives the label only the width left after the spacer and amount. The label is
        // cut with an ellipsis, so a long label does not push the amount off the row.
        Text(
            label,
            Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        Spacer(Modifier.width(4.dp))

        // The amount has no weight, so it is measured first and keeps its full width.
        Text(formatAmount(state.amount), maxLines = 1)
    }
}
