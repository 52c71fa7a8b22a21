package app.identity.flow

import com.obvedex.identity.ui.ClearLockMethodState

// Runs the view model's onForgetUserRequested on the bound receiver.
class ForgetUserRequestedAction(private val receiver: Any) : () -> Unit {

    /**
     * Throws ClassCastException unless receiver is an IdentityLockViewModel.
     */
    override fun invoke() {
        (receiver as IdentityLockViewModel).updateState(ClearLockMethodState)
    }
}
