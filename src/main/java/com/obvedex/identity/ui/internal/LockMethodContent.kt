/*
 * Renders LockMethodScreen from the current RequestLockMethodState and turns its callbacks into
 * state updates on the activity's view model. Cancel and choosing PIN each apply a predefined
 * update object. Any other selected method sets navigationState to CloseWithResult carrying a
 * Selected result for that method. Reading state.value inside the composable makes the screen
 * recompose whenever that state changes.
 */
package com.obvedex.identity.ui.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import identity.AuthResult
import identity.LockMethod
import app.lock.state.ClearNavigationStateUpdate
import app.lock.state.ClearNavigationUpdate
import app.lock.state.LockMethodScreen
import app.lock.state.RequestLockMethodState

internal class LockMethodContent(
    private val activity: RequestLockMethodActivity,
    private val state: State<RequestLockMethodState>
) {
    /**
     * onCancelClicked applies ClearNavigationUpdate, which is not the same update the PIN branch
     * applies.
     */
    @Composable operator fun invoke() {
        LockMethodScreen(
            state = state.value,
            onCancelClicked = { activity.viewModel.setState(ClearNavigationUpdate) },
            onLockMethodSelected = { selectedLockMethod ->
                if (selectedLockMethod == LockMethod.PIN) {
                    activity.viewModel.setState(ClearNavigationStateUpdate)
                } else {
                    // Keeps every other field of the previous state and replaces only
                    // navigationState.
                    activity.viewModel.setState { previous ->
                        previous.copy(
                            navigationState = AuthResult.CloseWithResult(
                                RequestLockMethodContract.LockMethodResult.Selected(selectedLockMethod)
                            )
                        )
                    }
                }
            }
        )
    }
}
