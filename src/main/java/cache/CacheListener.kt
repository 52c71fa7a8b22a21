/*
 * Callback that receives the previous and the new cache value.
 */
package cache

fun interface CacheListener<T> {
    fun onChanged(old: T?, new: T?)
}
