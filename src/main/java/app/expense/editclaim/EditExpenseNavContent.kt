/*
 * Wraps the edit-expense screen for navigation, adapting the Boolean dismiss callback into a close
 * action that is handed to the screen.
 */
package app.expense.editclaim

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import ui.EditExpenseScreenCallbacks

@Composable
internal fun EditExpenseNavContent(
    viewModel: EditExpenseClaimViewModel,
    documentViewModel: DocumentViewModel,
    callbacks: EditExpenseScreenCallbacks,
    onDismiss: (Boolean) -> Unit
) {
    // The close action is remembered for as long as onDismiss stays the same.
    val onClose = remember(onDismiss) { OnCloseAction(onDismiss) }
    // Only the remembered wrapper reaches the screen, so it gets a new close action only when
    // onDismiss itself changes.
    EditExpenseClaimScreen(
        viewModel = viewModel,
        documentViewModel = documentViewModel,
        callbacks = callbacks,
        onDismiss = onClose,
    )
}
