/*
 * Draws the multi-line claim's head column, with an optional tappable total above the add-item
 * button.
 */
package app.expenses.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.expense.ClaimTotal
import app.expense.editclaim.addAnotherItemLabel
import app.util.formatAmount

/** Multi-line mode's head: the claim's total (a tap reports [onTotalClicked]) and the action adding an item. */
@Composable
internal fun LineItemsHeader(modifier: Modifier = Modifier, total: ClaimTotal, onAddItem: () -> Unit, onTotalClicked: () -> Unit) {
    Column(modifier) {
        // Only a calculated total is shown, and any other ClaimTotal leaves just the add button.
        if (total is ClaimTotal.Calculated) {
            // The line is the currency code, a space, then formatAmount's text for totalAmount.
            Text("${total.currencyCode} ${formatAmount(total.totalAmount)}", Modifier.clickable(onClick = onTotalClicked))
        }
        TextButton(onClick = onAddItem, content = { addAnotherItemLabel() })
    }
}
