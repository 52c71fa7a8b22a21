/*
 * Maps the loaded view state to its hasChanged flag, which the screen passes to BackHandler.
 */
package app.dorlatec

import app.dorlatec.AssignBankAccountViewState

internal object AccountsStateSelector : (AssignBankAccountViewState) -> Boolean {
    override fun invoke(viewState: AssignBankAccountViewState): Boolean {
        return viewState.hasChanged
    }
}
