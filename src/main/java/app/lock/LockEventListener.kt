package app.lock

import identity.IdentityEvent
import identity.IdentityLockEventListener

class LockEventListener(private val manager: AppLockManager) : IdentityLockEventListener {

    /**
     * A newly set token cancels the strategy's pending timeout, so a fresh sign-in starts unlocked.
     * Clearing the token drops the lock method and unlocks.
     */
    override fun onEvent(event: IdentityEvent) {
        when (event) {
            is IdentityEvent.ActiveTokenSet -> manager.integration.lockStrategy.cancel()
            is IdentityEvent.ActiveTokenCleared -> manager.clearLock()
            else -> Unit
        }
    }
}
