/*
 * Stores a summary result by swapping the view model's state for the given value.
 */
package expenses.claims

import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.lists.SummaryViewModel
import app.expense.ClaimsSummary

internal fun SummaryViewModel.updateSummary(value: AsyncState<ClaimsSummary>) {
    updateState(SummaryUpdateLambda(value))
}
