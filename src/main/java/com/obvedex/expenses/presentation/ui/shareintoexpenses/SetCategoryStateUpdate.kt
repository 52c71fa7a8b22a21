/*
 * Copies the captured state with the chosen claim type, ignoring invoke's argument. A captured
 * state other than ReadyViewState makes the cast throw.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import app.expense.details.ClaimType

internal class SetCategoryStateUpdate(
    private val state: ShareIntoExpensesViewState,
    private val category: ClaimType
) : (ShareIntoExpensesViewState) -> ShareIntoExpensesViewState {
    override fun invoke(currentState: ShareIntoExpensesViewState): ShareIntoExpensesViewState {
        return (state as ShareIntoExpensesViewState.ReadyViewState)
            .copy(selectedClaimType = category)
    }
}
