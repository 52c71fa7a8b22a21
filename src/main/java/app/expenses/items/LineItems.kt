/*
 * Renders each item of multi-line mode as its own padded column and keeps no state of its own.
 * Each edit goes out through onItemChanged as a copy of the item with one field replaced, so the
 * caller owns the list and must pass the updated items back before the fields show the new values.
 * Account picking and removal pass on the unchanged item.
 */
package app.expenses.items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.expense.ExpenseClaimItem
import app.expense.ExpenseValidationError
import app.expense.editclaim.deleteLabel
import app.expenses.ui2.AccountPicker
import app.expenses.ui2.AmountInput
import app.expenses.ui2.DescriptionField

/** Multi-line mode's items, each with its amount, description and account, and the action removing it. */
@Composable
internal fun LineItemsList(
    currency: String,
    items: List<ExpenseClaimItem>,
    validationErrors: List<ExpenseValidationError>,
    onItemChanged: (ExpenseClaimItem) -> Unit,
    onAccountClicked: (ExpenseClaimItem) -> Unit,
    onItemRemoved: (ExpenseClaimItem) -> Unit,
) {
    // Rows follow the order of items, and an empty list draws nothing.
    items.forEach { item ->
        val errors = validationErrors.filter { it.lineItemId == item.id.id }
        Column(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)) {
            // An item with no account set shows the currency code as its title.
            ExpenseTitleContent(label = item.expenseAccount?.name ?: currency, state = item)
            // The amount field gets only the validation errors whose lineItemId equals this item's
            // id.id.
            AmountInput(errors = errors, amount = item.amount, onAmountChanged = { onItemChanged(item.copy(amount = it)) })
            DescriptionField(value = item.description, onChanged = { onItemChanged(item.copy(description = it)) })
            AccountPicker(accounts = errors, account = item.expenseAccount, onClick = { onAccountClicked(item) })
            TextButton(onClick = { onItemRemoved(item) }, content = { deleteLabel() })
        }
    }
}
