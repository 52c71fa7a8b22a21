/*
 * Shows an item row for one claim item. Despite its name, categories holds the validation errors
 * and is passed on as validationErrors.
 */
package app.expenses.items

import androidx.compose.runtime.Composable
import app.expense.ExpenseClaimItem
import app.expense.ExpenseValidationError

@Composable
fun ExpenseCategoriesContent(
    state: ExpenseClaimItem,
    categories: List<ExpenseValidationError>,
    onAdd: () -> Unit,
) {
    ItemRow(
        item = state,
        validationErrors = categories,
        onAdd = onAdd,
    )
}
