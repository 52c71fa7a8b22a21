package app.expense.files

import app.expense.Submitter
import cache.CacheManager
import cache.ObservableCache

/** The expenses users' caches: everyone, and those who submit claims. */
class ExpenseCaches(cacheManager: CacheManager) {
    val allUsers: ObservableCache<List<Submitter>> = cacheManager.getOrCreate("expense-users")
    val submitters: ObservableCache<List<Submitter>> = cacheManager.getOrCreate("expense-submitters")
}
