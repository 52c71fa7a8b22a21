/*
 * Suspends while the claims summary is fetched from the view model's repository.
 */
package expenses.claims

import com.obvedex.expenses.presentation.ui.lists.SummaryViewModel
import app.expense.ClaimsSummary

internal suspend fun SummaryViewModel.loadSummary(): ClaimsSummary =
    repository.repository.getSummary()
