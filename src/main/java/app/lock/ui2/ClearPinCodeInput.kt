package app.lock.ui2

/**
 * Clears the PIN code input field.
 */
object ClearPinCodeInput : (EnterPinCodeState) -> EnterPinCodeState {
    override fun invoke(state: EnterPinCodeState): EnterPinCodeState {
        // The error state and login flag are left as they are.
        return state.copy(pinCode = "")
    }
}
