package app.lock.ui2

import com.obvedex.identity.ui.internal.pincode.CreatePinCodeViewModel

/**
 * Appends a single digit to the PIN code in the CreatePinCodeState.
 *
 * @param viewModel The CreatePinCodeViewModel used to retrieve current state.
 * @param digit The digit to append to the PIN code.
 */
class AppendPinDigit(
    private val viewModel: CreatePinCodeViewModel,
    private val digit: String,
) : (CreatePinCodeState) -> CreatePinCodeState {

    override fun invoke(state: CreatePinCodeState): CreatePinCodeState {
        val currentState = viewModel.currentState
        // Builds on the view model's current PIN rather than the state argument, so the passed
        // state's PIN is overwritten.
        val updatedCode = StringBuilder(currentState.pinCode).append(digit).toString()
        return state.copy(pinCode = updatedCode)
    }
}
