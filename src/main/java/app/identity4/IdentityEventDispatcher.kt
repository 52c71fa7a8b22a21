/*
 * Turns each identity lock event into a call on every listener the repository holds.
 * ActiveTokenSet and ActiveTokenCleared pass the user id to onMessage and onError, while
 * ApplicationUnlocked and LockMethodChanged pass the lock method to onSessionRemoved and
 * onSessionChanged. Any other event is ignored.
 */
package app.identity4

import com.obvedex.identity.services.InternalIdentityRepository
import identity.IdentityEvent
import identity.IdentityLockEventListener

/**
 * Forwards identity events to the listeners held by the repository.
 */
internal class IdentityEventDispatcher(private val repository: InternalIdentityRepository) :
    IdentityLockEventListener {

    override fun onEvent(event: IdentityEvent) {
        val d = repository.listeners
        when (event) {
            is IdentityEvent.ActiveTokenSet -> {
                // Each branch loops over a fresh list copy, so a listener that registers or
                // unregisters during its callback does not disturb the loop.
                for (listener in d.toList()) {
                    listener.onMessage(event.userId)
                }
            }
            is IdentityEvent.ActiveTokenCleared -> {
                for (listener in d.toList()) {
                    listener.onError(event.userId)
                }
            }
            is IdentityEvent.ApplicationUnlocked -> {
                for (listener in d.toList()) {
                    listener.onSessionRemoved(event.lockMethod)
                }
            }
            is IdentityEvent.LockMethodChanged -> {
                for (listener in d.toList()) {
                    listener.onSessionChanged(event.newLockMethod)
                }
            }
            else -> Unit
        }
    }
}
