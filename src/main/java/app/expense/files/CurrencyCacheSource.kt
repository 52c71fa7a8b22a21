/*
 * Keeps a list of currencies in a DataStore: updateCurrencies writes the id and name of each
 * Currency as a CurrencyEntity, and getRecentCurrencies reads back the latest stored list.
 */
package app.expense.files

import androidx.datastore.core.DataStore
import app.expense.Currency
import com.obvedex.expenses.data.enities.CurrencyEntity
import com.obvedex.expenses.data.enities.CurrencyListDataStoreEntity
import kotlinx.coroutines.flow.first

class CurrencyCacheSource(
    private val store: DataStore<CurrencyListDataStoreEntity>,
) {
    /**
     * Suspends until the store's current value arrives; a missing list gives an empty result
     * rather than null.
     */
    suspend fun getRecentCurrencies(): List<CurrencyEntity> =
        store.data
            .first()?.list.orEmpty()

    // Replaces the stored list with the given currencies, ignoring the current value.
    suspend fun updateCurrencies(currencies: List<Currency>) {
        store.updateData { _ ->
            CurrencyListDataStoreEntity(
                list =
                    currencies.map {
                        CurrencyEntity(
                            id = it.id,
                            name = it.name,
                        )
                    },
            )
        }
    }
}
