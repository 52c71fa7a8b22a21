package com.obvedex.expenses.presentation.ui.lists

import app.expense.ClaimStatus
import expenses.claims.PagedGroupViewModel
import expenses.domain.ExpenseUseCases

/**
 * Paged claim groups fixed to Completed; all loading comes from PagedGroupViewModel.
 */
class CompletedUserClaimsViewModel(useCases: ExpenseUseCases) : PagedGroupViewModel(
    status = ClaimStatus.Completed,
    useCases = useCases
)
