package app.lock.ui2

/**
 * Sets the error state to [ErrorState.NoError].
 */
object ShowNoErrorState : (EnterPinCodeState) -> EnterPinCodeState {

    override fun invoke(state: EnterPinCodeState): EnterPinCodeState {
        // Distinct from Idle, so canRetry stays false after this transition.
        return state.copy(errorState = ErrorState.NoError)
    }
}
