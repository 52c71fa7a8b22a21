package app.expense.editclaim

import com.obvedex.expenses.presentation.ui.document.DocumentViewModel
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import ui.EditExpenseScreenCallbacks

class NavContent(
    private val viewModel: EditExpenseClaimViewModel,
    private val documentViewModel: DocumentViewModel,
    private val callbacks: EditExpenseScreenCallbacks,
    private val onDismiss: (Boolean) -> Unit
) : (s0.o_2, s5.h_2, q1.j_2, Int) -> Unit {
    override fun invoke(
        scope: s0.o_2,
        backStackEntry: s5.h_2,
        composer: q1.j_2,
        changed: Int
    ) {
        // The close action is remembered for as long as onDismiss stays the same.
        composer.e(1157296644)
        val onDismissChanged = composer.J(onDismiss)
        var onClose = composer.f()
        // A new OnCloseAction is stored only when onDismiss changed or composer.f() returned
        // q1.j_2.a_2.a. Otherwise the stored one is reused.
        if (onDismissChanged || onClose == q1.j_2.a_2.a) {
            onClose = OnCloseAction(onDismiss)
            composer.C(onClose)
        }
        composer.G()
        EditExpenseClaimScreen(
            viewModel = viewModel,
            documentViewModel = documentViewModel,
            callbacks = callbacks,
            onDismiss = onClose as () -> Unit,
            composer,
            72,
            0,
        )
    }
}
