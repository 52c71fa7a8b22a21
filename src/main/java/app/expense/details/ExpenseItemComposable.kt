package app.expense.details

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.obvedex.expenses.presentation.ui.details.expense.ExpenseClaimDetailsViewModel

internal class ExpenseItemComposable(
    private val viewModel: ExpenseClaimDetailsViewModel,
    private val claimId: String
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // The route must supply an itemId argument, because !! throws if it is missing. claimId
        // comes from the constructor, not from the route.
        renderDetails(
            viewModel,
            claimId,
            backStackEntry.arguments?.getString("itemId")!!
        )
    }
}
