/*
 * Contract for checking whether an activity can authenticate, and for cancelling.
 */
package identity

import android.app.Activity

interface LockAuthenticator {
    fun canAuthenticate(activity: Activity): Boolean
    fun cancel()
}
