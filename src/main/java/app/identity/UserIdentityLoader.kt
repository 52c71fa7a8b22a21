package app.identity

import app.network2.OrganisationLoader
import beanie.BeanieProfile
import identity.IdentityService
import kotlinx.coroutines.runBlocking
import java.util.UUID

/**
 * Loads user identity from multiple sources.
 */
public class UserIdentityLoader(
    private val repository: OrganisationLoader,
    private val userSource: IdentityService
) : () -> BeanieProfile {
    
    /**
     * Either ID may be null in the returned profile.
     */
    public override operator fun invoke(): BeanieProfile {
        val userData = userSource.userData
        var parsedUserId: UUID? = null
        if (userData != null) {
            val userId = userData.userId
            if (userId != null) {
                // Unlike the beanie ID, a malformed user ID is not caught here and throws out of
                // invoke before any fetch starts.
                parsedUserId = UUID.fromString(userId)
            }
        }

        // Blocks until the beanie ID has been fetched: runBlocking holds the calling thread until
        // fetch returns.
        val beanieId = runBlocking { BeanieIdFetcher(repository).fetch() }
        
        return BeanieProfile(parsedUserId, beanieId)
    }
}
