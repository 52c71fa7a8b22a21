/*
 * Declares a file-backed DataStore for the cached currency list, which CurrencyListSerializer
 * reads from and writes to currency_cache.json.
 */
package app.expenses.support

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import app.serialization4.CurrencyListSerializer
import com.obvedex.expenses.data.enities.CurrencyListDataStoreEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The delegate creates the DataStore once and reuses it on later access; its IO scope runs disk
 * work, and SupervisorJob keeps one failed child from cancelling the scope.
 */
private val dataStoreDelegate =
    dataStore(
        fileName = "currency_cache.json",
        serializer = CurrencyListSerializer,
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
    )

val Context.currencyCacheDataStore: DataStore<CurrencyListDataStoreEntity> by dataStoreDelegate
