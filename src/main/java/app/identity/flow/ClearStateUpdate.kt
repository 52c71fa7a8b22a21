/*
 * Copies a LogoutState with showDialog false; onDialogDismissed applies it.
 */
package app.identity.flow

internal object ClearStateUpdate : (LogoutState) -> LogoutState {
    override fun invoke(state: LogoutState): LogoutState {
        return state.copy(showDialog = false)
    }
}
