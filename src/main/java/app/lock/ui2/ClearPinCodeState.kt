package app.lock.ui2

/**
 * Represents a state transition that clears the PIN code from the current state.
 */
internal object ClearPinCodeState : (CreatePinCodeState) -> CreatePinCodeState {

    /**
     * Clears the PIN code from the given state by setting it to an empty string.
     *
     * @param state The current state containing the PIN code.
     * @return A new CreatePinCodeState with the PIN code cleared.
     */
    override fun invoke(state: CreatePinCodeState): CreatePinCodeState {
        // Only the PIN is reset; existingLockMethod and navigationState are carried over unchanged
        // by copy.
        return state.copy(pinCode = "")
    }
}
