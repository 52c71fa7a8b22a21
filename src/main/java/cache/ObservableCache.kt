/*
 * Holds one nullable value and synchronously calls the registered listeners with the old and new
 * value on each assignment, even when the value is unchanged. The listeners are the keys of a
 * concurrent map.
 */
package cache

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class ObservableCache<T> {
    var value: T? = null
        internal set(value) {
            val old = field
            field = value
            listeners.forEach { it.key.onChanged(old, value) }
        }
    internal val listeners = ConcurrentHashMap<CacheListener<T>, Any>()

    /** Holds its listener weakly and unregisters itself once that listener has been collected. */
    inner class WeakListener(listener: CacheListener<T>) : CacheListener<T> {
        private val listenerRef = WeakReference(listener)
        override fun onChanged(old: T?, new: T?) {
            val listener = listenerRef.get()
            // ConcurrentHashMap allows this removal while the setter is iterating.
            if (listener == null) listeners.remove(this)
            else listener.onChanged(old, new)
        }
    }

}
