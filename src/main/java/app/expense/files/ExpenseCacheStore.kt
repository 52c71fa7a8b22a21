package app.expense.files

import app.expense.Claim
import cache.CacheManager
import cache.ObservableCache

class ExpenseCacheStore(
    private val cacheManager: CacheManager,
) {
    private val lookupsById = LinkedHashMap<String, ObservableCache<AllLookups>>()
    private val entriesByKey =
        LinkedHashMap<ExpenseCacheKey, ObservableCache<ExpenseEntity>>()

    /**
     * Looked up by a fixed id on every call, with String keys and Claim values.
     */
    fun claimDetailsCache(): ObservableCache<Claim> =
        cacheManager.getOrCreate<String, Claim>(CLAIM_DETAILS_CACHE_ID)

    companion object {
        private const val CLAIM_DETAILS_CACHE_ID = "claim-details-cache"
    }
}
