/*
 * Binds PagedGroupViewModel to the InProgress claim status, passing the given use cases through as
 * its repository.
 */
package com.obvedex.expenses.presentation.ui.lists

import app.expense.ClaimStatus2
import expenses.claims.PagedGroupViewModel
import expenses.domain.ExpenseUseCases

class InProgressUserClaimsViewModel(useCases: ExpenseUseCases) : PagedGroupViewModel(
    group = ClaimStatus2.InProgress,
    repository = useCases
)
