/*
 * Sets hasUserConfirmedLogout; onConfirmForgetUser applies it before refreshing tokens.
 */
package app.identity.flow

internal object SetFlagTrueUpdate : (LogoutState) -> LogoutState {

    override fun invoke(state: LogoutState): LogoutState {
        return state.copy(hasUserConfirmedLogout = true)
    }
}
