/*
 * Handles a digit press on the lock screen and, at the fourth digit, checks the PIN against the
 * value saved during creation. A match resets the failed-attempt counter and closes the screen. A
 * miss increments the counter and stores either a timed block or a permanent-block flag in the
 * encrypted preferences. It then sets the error state and may start a countdown.
 */
package com.obvedex.identity.ui.internal.pincode

import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.launch
import app.lock.ui2.EnterPinCodeViewModel
import app.lock.ui2.LockoutCountDownTimer
import app.lock.ui2.PinCodeNavigationTarget
import app.lock.ui2.ErrorState
import app.lock.ui2.waitAndResetPinCodeBlock
import identity.AuthResult

class LockScreenDigitClickAdapter(private val receiver: EnterPinCodeViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // A press while the view model's timer job is still running cancels that job and returns
        // the error state to Idle before the digit is added.
        if (receiver.timerJob?.isActive == true) {
            receiver.timerJob?.cancel()
            receiver.updateState { copy(errorState = ErrorState.Idle) }
        }
        receiver.updateState { copy(pinCode = pinCode + p1) }

        // Verification runs only when the PIN is exactly four characters long.
        if (receiver.currentState().pinCode.length == 4) {
            val enteredPin = receiver.currentState().pinCode
            val lockService = receiver.lockService
            val store = lockService.attemptStore
            // While a timed block is still running, the entered PIN is not compared and counts as
            // a failure without touching the attempt counter.
            val success = store.let { store ->
                if (store.getRemainingBlockTime() > 0L) {
                    // Blocked → pin is always wrong
                    false
                } else {
                    val preferences = store.secureStorage
                    val match = enteredPin == preferences.getString("com.obvedex.identity.integration.PIN_CODE", "")
                    if (match) {
                        store.setAttempts(0)
                        true
                    } else {
                        store.setAttempts(
                            preferences.encryptedSharedPreferences.getInt("com.obvedex.identity.integration.ATTEMPTS", 0) + 1
                        )
                        // The counter is read back after the increment. For example, the third
                        // failure since the last success reads 3 and gives a 30-second block,
                        // while the sixth and later give -1 and select the permanent block.
                        val delay = when (preferences.encryptedSharedPreferences.getInt("com.obvedex.identity.integration.ATTEMPTS", 0)) {
                            0, 1 -> 0L            // no delay after the first failed attempt
                            2 -> 5_000L          // 5 sec
                            3 -> 30_000L         // 30 sec
                            4 -> 120_000L        // 2 min
                            5 -> 300_000L        // 5 min
                            else -> -1L          // permanent block
                        }

                        if (delay == -1L) {
                            // Permanent block
                            preferences.encryptedSharedPreferences.edit()
                                .putBoolean("com.obvedex.identity.integration.BLOCK_FOREVER", true)
                                .commit()
                        } else {
                            // The block ends delay milliseconds from now, so after a first
                            // failure, with its zero delay, it is the current moment.
                            val blockTime = Date(delay + System.currentTimeMillis()).time
                            preferences.encryptedSharedPreferences.edit()
                                .putLong("com.obvedex.identity.integration.BLOCK_TIME", blockTime)
                                .commit()
                        }
                        false
                    }
                }
            }

            if (success) {
                receiver.updateState { copy(errorState = ErrorState.Idle, loginSuccessful = true) }

                receiver.updateState { copy(navigationState = AuthResult.CloseWithResult(PinCodeNavigationTarget.Stay)) }
            } else {
                // If blocked forever -> skip countdown job
                if (lockService.isBlockedForever()) {
                    // A permanent block is shown as Locked with -1 in place of a remaining time.
                    receiver.updateState {
                        copy(
                            errorState = ErrorState.Locked(-1)
                        )
                    }
                } else {
                    // Otherwise reset the input or start the countdown
                    val remainingTime = store.getRemainingBlockTime()
                    // When no block time remains, the PIN is cleared and NoError is set.
                    // waitAndResetPinCodeBlock then runs in the view model scope as the timer job
                    // that the next press cancels.
                    if (remainingTime <= 0L) {
                        receiver.updateState {
                            copy(
                                errorState = ErrorState.NoError,
                                pinCode = ""
                            )
                        }
                        receiver.timerJob = receiver.viewModelScope.launch {
                            waitAndResetPinCodeBlock(receiver)
                        }
                    } else {
                        // Otherwise the error carries the remaining milliseconds, and a
                        // LockoutCountDownTimer is started for that span.
                        receiver.updateState {
                            copy(
                                errorState = ErrorState.Locked(remainingTime)
                            )
                        }
                        LockoutCountDownTimer(
                            millis = remainingTime,
                            viewModel = receiver
                        ).start()
                    }
                }
            }
        }
    }
}
