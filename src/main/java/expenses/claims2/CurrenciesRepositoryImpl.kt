/*
 * Backs the category source interface with the currency cache: saving passes the currency list
 * straight to the cache, and fetching rebuilds each Currency from the cache's recent entries by id
 * and name.
 */
package expenses.claims2

import app.expense.Currency
import app.expense.files.CurrencyCacheSource
import com.obvedex.expenses.data.enities.CurrencyEntity
import com.obvedex.expenses.data.enities.CurrencyListDataStoreEntity
import expenses.repository.ExpenseCategorySource

class CurrenciesRepositoryImpl(
  private val currenciesCacheSource: CurrencyCacheSource,
) : ExpenseCategorySource {

  override suspend fun saveCategories(list: List<Currency>) {
    currenciesCacheSource.updateCurrencies(list)
  }

  override suspend fun fetchCategories(): List<Currency> {
    return currenciesCacheSource.getRecentCurrencies().map {
      Currency(id = it.id, name = it.name)
    }
  }
}
