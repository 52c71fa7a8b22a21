package app.lock.ui2

/**
 * Marks the login attempt as successful.
 */
object ShowLoginSuccess : (EnterPinCodeState) -> EnterPinCodeState {
    override fun invoke(state: EnterPinCodeState): EnterPinCodeState {
        // Only loginSuccessful changes; the navigation state is left untouched here.
        return state.copy(loginSuccessful = true)
    }
}
