package app.lock.ui2

/**
 * Shows a generic locked state (without specific timing).
 */
object ShowLockedState : (EnterPinCodeState) -> EnterPinCodeState {
    override fun invoke(state: EnterPinCodeState): EnterPinCodeState {
        // -1 is the permanent-lock value that navigateAfterLogin checks for.
        return state.copy(
            errorState = ErrorState.Locked(-1)
        )
    }
}
