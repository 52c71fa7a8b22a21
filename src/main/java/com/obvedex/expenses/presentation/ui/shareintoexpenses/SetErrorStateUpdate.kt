/*
 * A state update that ignores the incoming state. It returns a copy of the ReadyViewState captured
 * at construction, with its action loading state reset to IdleState.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import app.expenses.core.ActionState
import com.obvedex.expenses.presentation.ui.shareintoexpenses.ShareIntoExpensesViewState.ReadyViewState

internal class SetErrorStateUpdate(private val error: ReadyViewState) : (ShareIntoExpensesViewState) -> ShareIntoExpensesViewState {

    override fun invoke(@Suppress("UNUSED_PARAMETER") state: ShareIntoExpensesViewState): ShareIntoExpensesViewState {
        return error.copy(
            actionLoadingState = ActionState.IdleState
        )
    }
}
