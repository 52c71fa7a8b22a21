/*
 * Binds PagedGroupViewModel to the Completed claim status, passing the given use cases through as
 * its repository.
 */
package com.obvedex.expenses.presentation.ui.lists

import app.expense.ClaimStatus2
import expenses.claims.PagedGroupViewModel
import expenses.domain.ExpenseUseCases

class CompletedUserClaimsViewModel(useCases: ExpenseUseCases) : PagedGroupViewModel(
    group = ClaimStatus2.Completed,
    repository = useCases
)
