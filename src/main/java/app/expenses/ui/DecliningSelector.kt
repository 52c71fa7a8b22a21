/*
 * Extracts whether an action is in progress, which drives the loading dialog.
 */
package app.expenses.ui

internal object DecliningSelector : (DeclineClaimViewState) -> Boolean {
    override fun invoke(viewState: DeclineClaimViewState): Boolean = viewState.actionInProgress
}
