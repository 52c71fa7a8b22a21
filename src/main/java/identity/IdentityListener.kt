/*
 * Callbacks for session changes or removal, and for error or message text.
 */
package identity

interface IdentityListener {

    fun onSessionChanged(lockMethod: LockMethod)

    fun onSessionRemoved(lockMethod: LockMethod)

    fun onError(message: String)

    fun onMessage(message: String)
}
