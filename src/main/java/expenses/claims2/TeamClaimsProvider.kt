/*
 * Supplies a new team claims paging source on each call, built from the repository's remote source
 * and the cache requested under the key team-claims.
 */
package expenses.claims2

import app.expenses.paging.TeamClaimsPagingSource

internal class TeamClaimsProvider(val repository: ClaimApprovalsRepository) : () -> TeamClaimsPagingSource {
    override fun invoke(): TeamClaimsPagingSource = TeamClaimsPagingSource(
        repository.remoteDataSource,
        repository.cacheManager.cacheManager.getOrCreate("team-claims")
    )
}
