/*
 * Shows the expense details section with a back button, putting the given row content into its
 * actions slot.
 */
package expense.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.showExpenseSection

@Composable
fun selectableSurface(
    content: @Composable RowScope.() -> Unit = ExpenseClaimComposables.PlaceholderSlot,
    selected: Boolean = false,
) {
    // Selection only changes the elevation: zero when unselected, otherwise j1.q_2.a.
    showExpenseSection(
        ExpenseClaimComposables.ExpenseDetailsTitle,
        elevation = if (selected) j1.q_2.a else 0.dp,
        navigationIcon = ExpenseClaimComposables.BackButtonContent,
        actions = content,
    )
}
