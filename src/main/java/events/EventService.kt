package events

import identity.IdentityEvent
import identity.IdentityLockEventListener
import logging.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Logs identity events and passes each one to every registered listener, in the order they were
 * added. The list may be added to while an event is being delivered.
 */
class EventService {

    val listeners: MutableList<IdentityLockEventListener> = CopyOnWriteArrayList()

    fun log(event: IdentityEvent) {
        Logger.log("IdentityEvent: $event")
        for (listener in listeners) {
            listener.onEvent(event)
        }
    }
}
