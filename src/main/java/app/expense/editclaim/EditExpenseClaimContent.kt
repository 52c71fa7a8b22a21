/*
 * Holds every argument that EditExpenseClaimContent needs in a class that is itself a composable
 * function, so the whole edit screen body can be passed around as one value and rendered later.
 */
package app.expense.editclaim

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import ui.EditExpenseScreenCallbacks

class EditExpenseClaimContentRecomposition(
    private val modifier: Modifier,
    private val viewModel: EditExpenseClaimViewModel,
    private val documentViewModel: DocumentViewModel,
    private val uiState: EditExpenseScreenCallbacks,
    private val onDismiss: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are passed by position, so their order here must match
        // EditExpenseClaimContent's parameter order.
        EditExpenseClaimContent(
            modifier,
            viewModel,
            documentViewModel,
            uiState,
            onDismiss
        )
    }
}
