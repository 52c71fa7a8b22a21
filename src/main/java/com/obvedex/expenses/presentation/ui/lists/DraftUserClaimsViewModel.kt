package com.obvedex.expenses.presentation.ui.lists

import app.expense.ClaimStatus
import expenses.claims.PagedGroupViewModel
import expenses.domain.ExpenseUseCases

/**
 * Same paged group list as the other claim tabs, fixed to Draft.
 */
class DraftUserClaimsViewModel(useCases: ExpenseUseCases) : PagedGroupViewModel(
    status = ClaimStatus.Draft,
    useCases = useCases
)
