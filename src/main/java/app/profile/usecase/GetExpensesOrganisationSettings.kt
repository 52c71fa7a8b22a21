package app.profile.usecase

import app.expense.ExpenseOrganisationSettings
import expenses.repository.ExpensesApi

/**
 * Loads the organisation's expenses settings.
 */
class GetExpensesOrganisationSettings(private val gateway: ExpensesApi) {
    /**
     * Returns the gateway's Result as is, without catching or retrying failures.
     */
    suspend operator fun invoke(): Result<ExpenseOrganisationSettings> = gateway.fetchExpenseCategories()
}
