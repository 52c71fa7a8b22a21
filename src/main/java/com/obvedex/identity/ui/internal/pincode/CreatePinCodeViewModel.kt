/*
 * Holds the create-PIN screen state: the PIN typed so far, the app's current lock method and a
 * navigation state. The click adapters in this package change it through updateState.
 * BackClickAdapter and DigitClickAdapter end the flow through handleResult, which turns a
 * PinCodeResult into the navigation state the screen reacts to.
 */
package com.obvedex.identity.ui.internal.pincode

import androidx.lifecycle.SavedStateHandle
import app.lock.AppLockManager
import com.obvedex.identity.ui.internal.pincode.CreatePinCodeContract.PinCodeResult
import app.lock.ui2.CreatePinCodeState
import mvi.SavedStateProvider
import mvi.StateFlowFactory
import mvi.StateStore
import identity.AuthResult

/**
 * MVI ViewModel for pin-code flow.
 */
class CreatePinCodeViewModel(
    savedStateHandle: SavedStateHandle,
    val lockService: AppLockManager
) : StateFlowFactory<CreatePinCodeState>() {

    /**
     * The initial state has an empty PIN and AuthResult.Cancelled navigation, and is tied to the
     * saved-state handle through SavedStateProvider.
     */
    override val state: StateStore<CreatePinCodeState> = StateFlowFactory.createState(
        this,
        CreatePinCodeState(pinCode = "", existingLockMethod = lockService.getLockMethod(), navigationState = AuthResult.Cancelled),
        SavedStateProvider.create(this, savedStateHandle)
    )

    /**
     * Updates the navigation state for the given result
     */
    fun handleResult(result: PinCodeResult?) {
        val safeResult = result ?: PinCodeResult.Cancelled
        // Branches on the original argument, so a null result reaches the else branch and leaves
        // the state unchanged; Cancelled maps to Dismissed, and Success closes with the result
        // itself.
        when (result) {
            is PinCodeResult.Cancelled -> {
                updateState {
                    copy(
                        navigationState = AuthResult.Dismissed
                    )
                }
            }

            is PinCodeResult.Success -> {
                updateState {
                    copy(
                        navigationState = AuthResult.CloseWithResult(safeResult)
                    )
                }
            }

            else -> {
                // Just ignore
            }
        }
    }
}
