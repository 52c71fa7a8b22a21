package app.lock.ui2

import com.obvedex.identity.ui.internal.pincode.CreatePinCodeViewModel

/**
 * Updates the current state with the PIN code taken from the provided ViewModel's current state.
 * Normalizes the PIN code before updating it.
 */
internal class UpdateStateFromViewModel(
    private val viewModel: CreatePinCodeViewModel,
) : (CreatePinCodeState) -> CreatePinCodeState {

    override fun invoke(state: CreatePinCodeState): CreatePinCodeState {
        // The PIN comes from the view model's current state, not the passed state, whose PIN is
        // replaced.
        val latest = viewModel.currentState
        val normalizedPin = PinCodeUtils.normalize(latest.pinCode)
        return state.copy(pinCode = normalizedPin)
    }
}
