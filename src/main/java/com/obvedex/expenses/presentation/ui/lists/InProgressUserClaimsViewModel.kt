package com.obvedex.expenses.presentation.ui.lists

import app.expense.ClaimStatus
import expenses.claims.PagedGroupViewModel
import expenses.domain.ExpenseUseCases

/**
 * Paged claim groups limited to InProgress; only the status differs between tabs.
 */
class InProgressUserClaimsViewModel(useCases: ExpenseUseCases) : PagedGroupViewModel(
    status = ClaimStatus.InProgress,
    useCases = useCases
)
