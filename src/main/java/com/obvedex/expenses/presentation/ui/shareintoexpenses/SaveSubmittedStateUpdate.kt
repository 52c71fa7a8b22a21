/*
 * Marks the captured ready state as a successful SAVE. The state given to invoke is ignored, and
 * no permission check changes the action.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import app.expenses.core.ActionState
import app.expenses.core.ActionType

internal class SaveSubmittedStateUpdate(
    private val fileState: ShareIntoExpensesViewState.ReadyViewState
) : (ShareIntoExpensesViewState) -> ShareIntoExpensesViewState {
    override fun invoke(currentState: ShareIntoExpensesViewState): ShareIntoExpensesViewState {
        return fileState.copy(actionLoadingState = ActionState.Success(ActionType.SAVE))
    }
}
