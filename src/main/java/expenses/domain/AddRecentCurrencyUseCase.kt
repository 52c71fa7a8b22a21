/*
 * Moves a currency to the front of the stored recent list and drops any earlier entry with the
 * same id. The list is saved on a background coroutine.
 */
package expenses.domain

import app.expense.Currency
import expenses.claims2.CurrenciesRepositoryImpl
import expenses.repository.ExpenseCategorySource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddRecentCurrencyUseCase(
    store: CurrenciesRepositoryImpl
) {

    internal val store: ExpenseCategorySource = store

    fun addRecentCurrency(currency: Currency) {
        // Each call launches in a new scope and returns at once, without awaiting the save.
        CoroutineScope(Dispatchers.IO).launch {

            val currencies = store.fetchCategories()
                .toMutableList()
                .also {
                    val existingIndex = it.indexOfFirst { storedCurrency -> storedCurrency.id == currency.id }
                    if (existingIndex != -1) {
                        it.removeAt(existingIndex)
                    }
                    it.add(0, currency)
                }

            // Example: stored [A, B, C] plus D gives [D, A, B, C], so C is dropped; re-adding B
            // gives [B, A, C] with no trim.
            if (currencies.size == 4) {
                currencies.removeAt(3)
            }

            store.saveCategories(currencies)
        }
    }
}
