package app.identity.flow

import com.obvedex.identity.ui.MarkRetryAttempted

// Runs the view model's onRetryRequested on the bound receiver.
class RetryRequestedAction(private val receiver: Any) : () -> Unit {

    /**
     * Throws ClassCastException unless receiver is an IdentityLockViewModel.
     */
    override fun invoke() {
        (receiver as IdentityLockViewModel).updateState(MarkRetryAttempted)
    }
}
