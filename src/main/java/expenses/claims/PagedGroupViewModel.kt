package expenses.claims

import androidx.lifecycle.ViewModel
import b0.c_2
import expenses.domain.ExpenseUseCases
import expense.ClaimStatus
import v5.i_2

/**
 * Each instance serves one claim status, and group filters every page it requests.
 */
abstract class PagedGroupViewModel(
    val group: ClaimStatus,
    val repository: ExpenseUseCases
) : ViewModel() {

    fun pagedItems(organisationId: String) = run {
        // Each page request asks for 25 claims.
        val pageSize = 25
        i_2.a(
            repository.repository.getClaims(group, organisationId, pageSize).flow,
            c_2.g(this)
        )
    }
}
