/*
 * Callback that marks the view model's retry state ATTEMPTED when invoked.
 */
package app.identity.flow

internal class MessageCancelledAction(private val receiver: IdentityLockViewModel) : () -> Unit {
    override fun invoke() {
        receiver.updateState(MarkAttemptedUpdate)
    }
}
