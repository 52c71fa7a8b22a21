/*
 * Groups the in-memory caches for claims: claim lists keyed by status, each claimant's claims
 * keyed by user id, and one claim-details cache taken from cacheManager under a fixed id.
 */
package app.expense.files

import app.expense.Claim
import app.expense.ClaimOverview
import app.expense.ClaimStatus2
import cache.CacheManager
import cache.ObservableCache

class ExpenseCacheStore(
    val cacheManager: CacheManager,
) {
    /**
     * Starts empty; LinkedHashMap keeps entries in insertion order.
     */
    val lookupsById = LinkedHashMap<ClaimStatus2, ObservableCache<List<ClaimOverview>>>()
    /** Each claimant's claims as their approver pages them (UserClaimsProvider), by user id. */
    val userClaimsCaches = LinkedHashMap<String, ObservableCache<List<app.expense.ClaimForUserOverview>>>()

    fun claimDetailsCache(): ObservableCache<Claim> =
        cacheManager.getOrCreate<Claim>(CLAIM_DETAILS_CACHE_ID)

    companion object {
        private const val CLAIM_DETAILS_CACHE_ID = "claim-details-cache"
    }
}
