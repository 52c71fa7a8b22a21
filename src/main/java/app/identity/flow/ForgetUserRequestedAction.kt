package app.identity.flow

import com.obvedex.identity.ui.ClearLockMethodState

// Runs the view model's onForgetUserRequested on the bound receiver.
class ForgetUserRequestedAction(private val receiver: Any) : () -> Unit {

    /**
     * Throws ClassCastException unless receiver is a LockScreenViewModel.
     */
    override fun invoke() {
        (receiver as LockScreenViewModel).updateState(ClearLockMethodState)
    }
}
