/*
 * Supplies a user claims paging source for one user, each call creating a new source over that
 * user's cache. For example, userId 42 uses the cache named claim-for-user-42.
 */
package expenses.claims2

import app.expenses.paging.UserClaimsPagingSource

internal class UserClaimsProvider(
    private val userId: String,
    private val repository: ClaimApprovalsRepository
) : () -> UserClaimsPagingSource {
    override fun invoke(): UserClaimsPagingSource {
        val remoteDataSource = repository.remoteDataSource
        val cacheStore = repository.cacheManager
        // One cache per user, created on first use
        val cache = cacheStore.userClaimsCaches.getOrPut(userId) {
            cacheStore.cacheManager.getOrCreate("claim-for-user-$userId")
        }
        return UserClaimsPagingSource(
            userId = userId,
            remoteDataSource = remoteDataSource,
            cache = cache
        )
    }
}
