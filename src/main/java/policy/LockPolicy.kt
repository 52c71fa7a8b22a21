package policy

import com.obvedex.identity.IdentityData

/**
 * Whether the signed-in user's organisation obliges them to lock the app.
 */
object LockPolicy {
    /**
     * True when the token carries a re-authentication compliance interval; no identity data
     * obliges nothing.
     */
    fun userRequiredToLockApp(identityData: IdentityData?): Boolean =
        identityData?.tokenData?.compliance?.reAuthTime != null
}
