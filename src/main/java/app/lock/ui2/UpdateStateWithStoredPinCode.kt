package app.lock.ui2

/**
 * Updates the state with the current PIN code from the viewModel.
 * Normalizes the PIN code before updating.
 *
 * @param viewModel The EnterPinCodeViewModel to read current PIN code from
 */
internal class UpdateStateWithStoredPinCode(
    private val viewModel: EnterPinCodeViewModel,
) : (EnterPinCodeState) -> EnterPinCodeState {

    override fun invoke(state: EnterPinCodeState): EnterPinCodeState {
        val currentPinCode = viewModel.currentState.pinCode
        // The source is the view model's PIN; the passed state's PIN is discarded and only its
        // other fields are kept.
        val normalizedPinCode = PinCodeUtils.normalize(currentPinCode)
        return state.copy(pinCode = normalizedPinCode)
    }
}
