package app.lock.ui2

import androidx.lifecycle.SavedStateHandle
import app.lock.AppLockManager
import identity.AuthResult
import identity.IdentityStateViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import state.StateFlow

class EnterPinCodeViewModel(
    savedStateHandle: SavedStateHandle,
    val lockService: AppLockManager,
) : IdentityStateViewModel<EnterPinCodeState>() {

    override val uiState: StateFlow<EnterPinCodeState> =
        stateFlow(EnterPinCodeState(), bindToSavedStateHandle(savedStateHandle))

    var timerJob: Job? = null

    init {
        // Locked(-1) marks a permanent lock; the countdown starts only when a lockout still has
        // time remaining.
        if (lockService.isBlockedForever()) {
            // Permanently locked - show generic message in PIN screen
            updateState { it.copy(errorState = ErrorState.Locked(-1)) }
        } else {
            // Check for an active lockout
            val remainingMs = lockService.attemptStore.getRemainingBlockTime()
            if (remainingMs > 0) {
                updateState { it.copy(errorState = ErrorState.Locked(remainingMs)) }
                // This timer is not stored in timerJob.
                LockoutCountDownTimer(remainingMs, this).start()
            }
        }
    }

    /**
     * Resets the navigation state to [AuthResult.Cancelled].
     */
    override fun refresh() {
        updateState { it.copy(navigationState = AuthResult.Cancelled) }
    }

    /**
     * Navigate after successful login/verification.
     * Cancels any running timer job and closes with the chosen navigation target.
     */
    fun navigateAfterLogin() {
        timerJob?.cancel()
        // If locked forever, go to the next screen instead of Home
        val navTarget = if (currentState.errorState == ErrorState.Locked(-1)) {
            PinCodeNavigationTarget.Next
        } else {
            PinCodeNavigationTarget.Home
        }
        updateState {
            it.copy(navigationState = AuthResult.CloseWithResult(navTarget))

        }
    }

    /**
     * Waits five seconds, then clears the error state and PIN code input.
     */
    suspend fun waitAndResetPinCode() {
        // Waits 5000 ms, then clears both the PIN and the error, so canRetry can become true again
        // once digits are entered.
        delay(5000)
        updateState {
            it.copy(pinCode = "", errorState = ErrorState.Idle)
        }
    }
}
