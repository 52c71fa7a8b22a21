/*
 * Defines a closed set of immutable events for app lock and unlock, browser login, lock-method
 * changes, token refresh and revocation, active-token changes, resets and errors, so a when over
 * IdentityEvent can be exhaustive. Refresh events name the user by userId and carry partial
 * refresh-token strings, while revocation and active-token events carry a refreshToken field.
 */
package identity

sealed class IdentityEvent {
    data class ApplicationLocked(val lockMethod: LockMethod) : IdentityEvent()

    data class ApplicationUnlocked(val lockMethod: LockMethod) : IdentityEvent()

    data class BrowserLoginError(val packageId: String) : IdentityEvent()

    data class BrowserLoginStarted(val packageId: String) : IdentityEvent()

    data class BrowserLoginSucceeded(val packageId: String) : IdentityEvent()

    /**
     * oldLockMethod may be null, while newLockMethod never is.
     */
    data class LockMethodChanged(
        val oldLockMethod: LockMethod?,
        val newLockMethod: LockMethod
    ) : IdentityEvent()

    data class TokenRevocation(
        val userId: String,
        val revokedRefreshToken: String,
        val wasSuccessful: Boolean
    ) : IdentityEvent()

    data class TokenRefreshFailed(val userId: String, val oldPartialRefreshToken: String) :
        IdentityEvent()

    data class TokenRefreshPreviouslyFailed(val userId: String) : IdentityEvent()

    data class TokenRefreshStarted(val userId: String, val oldPartialRefreshToken: String) :
        IdentityEvent()

    data class TokenRefreshSucceeded(
        val userId: String,
        val oldPartialRefreshToken: String,
        val newPartialRefreshToken: String
    ) : IdentityEvent()

    data class UserRecoveredFromError(val userId: String, val newPartialRefreshToken: String) :
        IdentityEvent()

    data class ActiveTokenCleared(val userId: String, val refreshToken: String) : IdentityEvent()

    data class ActiveTokenSet(val userId: String, val refreshToken: String) : IdentityEvent()

    /**
     * Reset is a plain class rather than a data class, so two Reset instances are never equal;
     * match it by type with is Reset.
     */
    class Reset : IdentityEvent()

    data class ErrorServiceReceivedError(val throwable: Throwable) : IdentityEvent()
}
