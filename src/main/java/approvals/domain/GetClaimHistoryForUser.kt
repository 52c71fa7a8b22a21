/*
 * Builds the paged claim list for one claimant and wraps each claim as a ClaimViewModel that is
 * not editable on click.
 */
package approvals.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.galrevik.ClaimViewModel
import expenses.claims2.ClaimApprovalsRepository
import expenses.claims2.UserClaimsProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** One claimant's claims, paged (GET /v1/expenses?userId=…); the approver opens them read-only. */
internal class GetClaimHistoryForUser(private val repository: ClaimApprovalsRepository) {
    /**
     * Pages hold 25 claims, and the first load is also 25. UserClaimsProvider serves as the paging
     * source factory, and each emitted PagingData is mapped item by item.
     */
    operator fun invoke(userId: String): Flow<PagingData<ClaimViewModel>> =
        Pager(PagingConfig(pageSize = 25, initialLoadSize = 25), pagingSourceFactory = UserClaimsProvider(userId, repository))
            .flow.map { page -> page.map { ClaimViewModel(it, canEditOnClick = false) } }
}
