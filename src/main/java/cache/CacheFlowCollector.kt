/*
 * Exposes an ObservableCache as a Flow: a listener forwards each new value into the producer
 * channel and is unregistered when the channel closes.
 */
package cache

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Emits the current value, then every change, until the collector stops. */
fun <T> ObservableCache<T>.asFlow(): Flow<T?> = callbackFlow {
    val listener = ChannelListener<T>(this)
    listeners[listener] = true
    trySend(value)
    awaitClose { listeners.remove(listener) }
}

private class ChannelListener<T>(private val scope: ProducerScope<T?>) :
    CacheListener<T> {
    override fun onChanged(old: T?, new: T?) {
        // trySend does not suspend, so a value is dropped if the channel buffer is full.
        scope.trySend(new)
    }

}
