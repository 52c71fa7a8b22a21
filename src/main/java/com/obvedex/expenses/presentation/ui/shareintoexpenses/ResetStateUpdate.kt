/*
 * A state update that ignores the state it receives and always returns InitialViewState, so
 * applying it restarts the screen's state.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import com.obvedex.expenses.presentation.ui.shareintoexpenses.ShareIntoExpensesViewState.InitialViewState

internal object ResetStateUpdate : (ShareIntoExpensesViewState) -> ShareIntoExpensesViewState {

    override fun invoke(@Suppress("UNUSED_PARAMETER") state: ShareIntoExpensesViewState): ShareIntoExpensesViewState {
        return InitialViewState
    }
}
