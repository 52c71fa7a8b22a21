/*
 * Puts the captured ready state into SAVE loading, ignoring the state invoke receives. Unlike the
 * analyze-or-save variant, no permission check picks the action.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import app.expenses.core.ActionState
import app.expenses.core.ActionType

internal class SaveStartedStateUpdate(
    private val fileState: ShareIntoExpensesViewState.ReadyViewState
) : (ShareIntoExpensesViewState) -> ShareIntoExpensesViewState {
    override fun invoke(currentState: ShareIntoExpensesViewState): ShareIntoExpensesViewState {
        return fileState.copy(actionLoadingState = ActionState.Loading(ActionType.SAVE))
    }
}
