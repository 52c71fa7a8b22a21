/*
 * Exposes the current LifecycleOwner's latest lifecycle event as Compose state, so callers
 * recompose on each change. The value reads ON_ANY until the first event arrives.
 */
package app.ui.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle.Event

/**
 * Rememberer for the latest composition-relevant [LifecycleOwner] event.
 */
@Composable
internal fun rememberLifecycleEvent(): Event {
    val lifecycleOwner = LocalLifecycleOwner.current
    val eventState = remember { mutableStateOf(Event.ON_ANY) }
    // Keyed on the owner, so a new owner disposes the old observer and registers a fresh one.
    DisposableEffect(lifecycleOwner, LifecycleObserverEffect(lifecycleOwner, eventState))
    return eventState.value
}
