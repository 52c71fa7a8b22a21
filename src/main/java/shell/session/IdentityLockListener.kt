/*
 * Maps the identity callbacks onto one lambda: only onError forwards its userId to onLockChanged,
 * and the other three callbacks do nothing.
 */
package shell.session

import identity.IdentityListener
import identity.LockMethod

class IdentityLockListener(
    private val onLockChanged: (userId: String) -> Unit
) : IdentityListener {
    override fun onMessage(userId: String) {
        // no-op
    }

    override fun onError(userId: String) {
        onLockChanged.invoke(userId)
    }

    override fun onSessionChanged(newLockMethod: LockMethod) {
        // no-op
    }

    override fun onSessionRemoved(lockMethod: LockMethod) {
        // no-op
    }
}
