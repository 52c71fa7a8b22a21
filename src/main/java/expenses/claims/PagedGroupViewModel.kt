/*
 * Base view model that pages expenses for one fixed claim status group, optionally scoped to an
 * organisation.
 */
package expenses.claims

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import expenses.domain.ExpenseUseCases
import app.expense.ClaimStatus2

abstract class PagedGroupViewModel(
    val group: ClaimStatus2,
    val repository: ExpenseUseCases
) : ViewModel() {

    fun pagedItems(organisationId: String?) = run {
        val pageSize = 25
        // cachedIn ties the paged data to viewModelScope, and each call builds a new flow.
        repository.repository.pageExpenses(group, organisationId, pageSize).flow.cachedIn(viewModelScope)
    }
}
