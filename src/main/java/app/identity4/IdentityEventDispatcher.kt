package app.identity4

import com.obvedex.identity.services.InternalIdentityRepository
import identity.IdentityEvent
import identity.IdentityProvider
import identity.LockEventListener
import yr.w_2

/**
 * Forwards identity events to the listeners held by the repository.
 */
class IdentityEventDispatcher(private val repository: InternalIdentityRepository) :
    LockEventListener {

    /**
     * Each handled event kind goes to one listener callback with its payload; any other event kind
     * is ignored.
     */
    override fun onEvent(event: IdentityEvent) {
        val d = repository.d
        when (event) {
            is IdentityEvent.ActiveTokenSet -> {
                // The listener collection is fetched again for every event, so nothing about the
                // listeners is cached between events.
                for (listener in w_2.Z(d, IdentityProvider.pending)) {
                    listener.onMessage(event.userId)
                }
            }
            is IdentityEvent.ActiveTokenCleared -> {
                for (listener in w_2.Z(d, IdentityProvider.pending)) {
                    listener.onError(event.userId)
                }
            }
            is IdentityEvent.ApplicationUnlocked -> {
                for (listener in w_2.Z(d, IdentityProvider.pending)) {
                    listener.onSessionRemoved(event.lockMethod)
                }
            }
            is IdentityEvent.LockMethodChanged -> {
                for (listener in w_2.Z(d, IdentityProvider.pending)) {
                    listener.onSessionChanged(event.newLockMethod)
                }
            }
            else -> Unit
        }
    }
}
