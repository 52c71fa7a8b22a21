/*
 * Groups a migrations factory, scope, fixed file name and serializer for building a DataStore.
 */
package app.store

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import app.serialization4.CurrencyListSerializer
import kotlinx.coroutines.CoroutineScope

class DataStoreHolder<T : Any>(
    val migrations: (Context) -> List<DataMigration<T>>,
    val scope: CoroutineScope,
) {
    val fileName = "recent_currencies.pb"

    /**
     * Unchecked cast: T must match the serializer's type, or errors surface only on use.
     */
    @Suppress("UNCHECKED_CAST")
    val serializer: Serializer<T> = CurrencyListSerializer as Serializer<T>

    @Volatile
    var dataStore: DataStore<T>? = null

    val lock = Any()
}
