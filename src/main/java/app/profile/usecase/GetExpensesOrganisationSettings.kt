/*
 * Passes the call straight to the claims gateway and returns its Result unchanged, leaving any
 * failure for the caller to handle.
 */
package app.profile.usecase

import app.expense.ExpenseOrganisationSettings
import expenses.claims2.ClaimsRepositoryImpl

/**
 * Loads the organisation's expenses settings.
 */
class GetExpensesOrganisationSettings(private val gateway: ClaimsRepositoryImpl) {
    suspend operator fun invoke(): Result<ExpenseOrganisationSettings> = gateway.getOrganisationSettings()
}
