/*
 * Holds one process-wide mutable component slot; requireIdentity throws until _identity is
 * assigned.
 */
package identity

import app.identity.di.IdentityComponent

object IdentityProvider {

    @JvmField
    var _identity: IdentityComponent? = null

    @JvmField
    val pending = ArrayList<Any>()

    fun requireIdentity(): IdentityComponent {
        return _identity?: throw IllegalArgumentException("Identity has not been initialised!")
    }
}
