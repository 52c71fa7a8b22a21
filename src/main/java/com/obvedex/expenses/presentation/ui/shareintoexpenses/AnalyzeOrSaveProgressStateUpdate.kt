/*
 * Turns a captured ready state into its loading form for a submit. The state passed to invoke is
 * ignored, so the result always comes from fileState.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import app.expenses.core.ActionState
import app.expenses.core.ActionType
import app.permissions.ExpensesPermissions

internal class AnalyzeOrSaveProgressStateUpdate(
    private val fileState: ShareIntoExpensesViewState.ReadyViewState,
    private val analysis: ExpensesPermissions
) : (ShareIntoExpensesViewState) -> ShareIntoExpensesViewState {
    override fun invoke(currentState: ShareIntoExpensesViewState): ShareIntoExpensesViewState {
        // Transcription permission picks ANALYZE; without it the action shown is SAVE.
        val actionType =
            if (analysis.canCreateOwnByTranscription) ActionType.ANALYZE else ActionType.SAVE
        return fileState.copy(actionLoadingState = ActionState.Loading(actionType))
    }
}
