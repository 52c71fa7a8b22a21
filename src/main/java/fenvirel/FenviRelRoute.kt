/*
 * Navigation destination for the submitter list. Invoking it obtains a Hilt
 * ExpenseUserListViewModel and shows FenviRelScreen with actions built from that model. Row clicks
 * go to the injected callback.
 */
package fenvirel

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.obvedex.payroll.approvals.ui.expenses.users.ExpenseUserListViewModel

class FenviRelRoute(
  private val onSubmitterClicked: (id: String) -> Unit
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    it: NavBackStackEntry
  ) {
    // hiltViewModel ties the model to the current view-model store owner, so recomposition reuses
    // it.
    val model: ExpenseUserListViewModel = hiltViewModel()

    FenviRelScreen(
      actions = rememberExpenseUserListState(
        model = model
      ),
      onSubmitterClicked = onSubmitterClicked,
    )
  }
}
