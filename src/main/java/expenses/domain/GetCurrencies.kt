/*
 * Builds the currency group list for a picker. It fetches all groups and the recent currencies.
 * When any recent currencies exist, they become a labelled group at the front; otherwise the
 * fetched list is returned unchanged.
 */
package expenses.domain

import app.expense.CurrencyGroup
import expenses.claims2.CurrenciesRepositoryImpl
import expenses.claims2.InitialDataRepository
import expenses.repository.ExpenseCategorySource
import expenses.repository.ExpenseDraftSource

/**
 * Returns a list with currencies
 */
class GetCurrencies(
    currencyRepository: InitialDataRepository,
    recentCurrencyStore: CurrenciesRepositoryImpl,
) {
    private val currencyRepository: ExpenseDraftSource = currencyRepository
    private val recentCurrencyStore: ExpenseCategorySource = recentCurrencyStore

    suspend fun execute(): List<CurrencyGroup> {
        val allCategories = currencyRepository.fetchDrafts()
        val recentCurrencies = recentCurrencyStore.fetchCategories()

        return if (recentCurrencies.isNotEmpty()) {
            // The recent currencies group goes first
            val recentGroup = CurrencyGroup("Recent currencies", recentCurrencies)
            // Inserting into a fresh mutable copy leaves the list returned by fetchDrafts
            // untouched; three fetched groups become four, with the recent group at index 0.
            allCategories.toMutableList().toMutableList().apply { add(0, recentGroup) }
        } else {
            allCategories
        }
    }
}
