/*
 * Stores a modifier, item list and click handler so that calling the object later renders
 * ExpenseItemList with them.
 */
package expense.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.expense.ExpenseClaimItem

class ItemListLambda(
    val modifier: Modifier,
    val items: List<ExpenseClaimItem>,
    val onItemClick: (ExpenseClaimItem) -> Unit,
) {
    /**
     * The invoke operator lets an instance be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        ExpenseItemList(modifier, items, onItemClick)
    }
}
