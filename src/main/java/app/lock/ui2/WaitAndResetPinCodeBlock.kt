package app.lock.ui2

/**
 * Delegates to [EnterPinCodeViewModel.waitAndResetPinCode] to wait
 * and then reset.
 */
internal suspend fun waitAndResetPinCodeBlock(viewModel: EnterPinCodeViewModel) {
    // Suspends for about five seconds before the PIN and error are reset.
    viewModel.waitAndResetPinCode()
}
