package app.profile.data

import identity.IdentityService
import user.User

/**
 * The signed-in user's profile, read from the identity the user logged in with.
 */
class ProfileRepository(private val identityService: IdentityService) {
    /**
     * Throws when no user is signed in; the caller shows the failure as the user's error state.
     */
    suspend fun getUser(): User {
        val userData = checkNotNull(identityService.userData) { "No user data" }
        return User(
            id = userData.userId,
            fullName = "${userData.firstName} ${userData.lastName}".trim(),
            email = userData.email,
        )
    }
}
