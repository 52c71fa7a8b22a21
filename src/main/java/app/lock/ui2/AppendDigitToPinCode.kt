package app.lock.ui2

import app.nav.startBuilder

/**
 * Appends a digit to the current PIN code in the state.
 *
 * @param viewModel The EnterPinCodeViewModel to read current PIN code from
 * @param digit The digit to append
 */
internal class AppendDigitToPinCode(
    private val viewModel: EnterPinCodeViewModel,
    private val digit: String,
) : (EnterPinCodeState) -> EnterPinCodeState {

    override fun invoke(state: EnterPinCodeState): EnterPinCodeState {
        val currentPinCode = viewModel.currentState.pinCode
        // Reads the PIN from the view model rather than the state argument, whose own PIN is
        // replaced.
        val newPinCode = StringBuilder(currentPinCode).append(digit).toString()
        return state.copy(pinCode = newPinCode)
    }
}
