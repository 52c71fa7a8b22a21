/*
 * Keeps the current user session in a state flow. The flow is seeded from the identity service's
 * user data at construction and refreshed whenever the registered listener is called. onError
 * forces the state to null. onLogout chains the filter and map flows over this state, so
 * collectors get Unit for each null.
 */
package app.session

import com.obvedex.identity.UserData
import identity.IdentityListener
import identity.IdentityService
import identity.LockMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class UserSessionService constructor(
    private val identityRepository: IdentityService
) {

    /**
     * Initialised before the init block, so the listener always writes into an existing flow;
     * readSession can run here because identityRepository is a constructor property.
     */
    private val lockMethodState = MutableStateFlow(readSession())

    val lockMethodFlow = lockMethodState

    init {
        identityRepository.submit(object : IdentityListener {
            override fun onSessionChanged(newLockMethod: LockMethod) {
                lockMethodState.value = readSession()
            }

            override fun onError(userId: String) {
                // The state becomes null whatever the user data holds, so onLogout emits.
                lockMethodState.value = null
            }

            override fun onMessage(userId: String) {
                lockMethodState.value = readSession()
            }

            override fun onSessionRemoved(lockMethod: LockMethod) {
                // Sessions are compared by data-class equality over all four fields; a StateFlow
                // also drops a value equal to its current one.
                if (lockMethodState.value != readSession()) {
                    lockMethodState.value = readSession()
                }
            }
        })
    }

    fun readSession(): UserSession? {
        // No user data means no session, which onLogout treats as signed out.
        val userData: UserData = identityRepository.userData ?: return null

        return UserSession(
            id = userData.userId,
            username = userData.preferredUsername,
            firstName = userData.firstName,
            lastName = userData.lastName,
        )
    }
}

/**
 * Emits Unit each time the session becomes null (signed out); a collector that starts while
 * signed out gets one at once.
 */
fun UserSessionService.onLogout(): Flow<Unit> = UserSessionMapFlow(UserSessionFilterFlow(lockMethodFlow))
