package identity

/**
 * Receives every [IdentityEvent] that EventService logs.
 */
interface IdentityLockEventListener {

    fun onEvent(event: IdentityEvent)
}
