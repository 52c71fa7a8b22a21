package app.lock.ui2

import android.os.CountDownTimer

/**
 * Countdown timer for lockout duration.
 * Updates ErrorState.Locked with remaining time every second.
 * Clears error state and PIN code on finish.
 *
 * @param millis Initial milliseconds until finish
 * @param viewModel The EnterPinCodeViewModel to update state
 */
internal class LockoutCountDownTimer(
    millis: Long,
    private val viewModel: EnterPinCodeViewModel,
) : CountDownTimer(millis, 1000) {

    /**
     * On finish the screen returns to Idle with an empty PIN, the same reset as
     * waitAndResetPinCode.
     */
    override fun onFinish() {
        viewModel.updateState {
            it.copy(
                errorState = ErrorState.Idle,
                pinCode = ""
            )
        }
    }

    /**
     * Called about every second with the time left, so the Locked value counts down.
     */
    override fun onTick(millisUntilFinished: Long) {
        viewModel.updateState {
            it.copy(errorState = ErrorState.Locked(millisUntilFinished))
        }
    }
}
