/*
 * Keeps caches by key and creates each one on first request; clearAll sets every value to null,
 * which notifies each cache's listeners.
 */
package cache

class CacheManager {
    private val caches = LinkedHashMap<String, ObservableCache<*>>()

    fun clearAll() {
        caches.values.forEach {
            it.value = null
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getOrCreate(key: String): ObservableCache<T> {
        return caches.getOrPut(key) { ObservableCache<T>() } as ObservableCache<T>
    }
}
