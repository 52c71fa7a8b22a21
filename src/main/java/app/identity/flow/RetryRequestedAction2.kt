/*
 * Callback that passes MarkRetryAttempted to the view model's updateState each time it is invoked.
 */
package app.identity.flow

import com.obvedex.identity.ui.MarkRetryAttempted

internal class RetryRequestedAction2(private val receiver: IdentityLockViewModel) : () -> Unit {
    override fun invoke() {
        receiver.updateState(MarkRetryAttempted)
    }
}
