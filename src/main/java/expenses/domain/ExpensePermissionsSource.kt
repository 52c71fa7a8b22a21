package expenses.domain

import expenses.claims2.ContactsPagingFactory
import expenses.repository.ExpensePagingSource

class ExpensePermissionsSource(
    source: ContactsPagingFactory,
) {
    /**
     * Typed as ExpensePagingSource, so only that interface's members are reachable.
     */
    private val source: ExpensePagingSource = source
}
