/*
 * Binds PagedGroupViewModel to the Draft claim status, passing the given use cases through as its
 * repository.
 */
package com.obvedex.expenses.presentation.ui.lists

import app.expense.ClaimStatus2
import expenses.claims.PagedGroupViewModel
import expenses.domain.ExpenseUseCases

class DraftUserClaimsViewModel(useCases: ExpenseUseCases) : PagedGroupViewModel(
    group = ClaimStatus2.Draft,
    repository = useCases
)
