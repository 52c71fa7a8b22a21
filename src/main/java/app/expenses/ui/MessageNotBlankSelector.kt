/*
 * Reports whether the decline message has any non-whitespace content, which enables back handling.
 */
package app.expenses.ui

internal object MessageNotBlankSelector : (DeclineClaimViewState) -> Boolean {
    override fun invoke(viewState: DeclineClaimViewState): Boolean = viewState.message.isNotBlank()
}
