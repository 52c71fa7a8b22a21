/*
 * Builds the DisposableEffect body: it subscribes a LifecycleStateObserver that writes each event
 * into the shared state. It returns a handle that removes that same observer when the effect
 * leaves composition or its key changes.
 */
package app.ui.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleOwner

/**
 * Composition expression which registers a new lifecycle observer and removes it when disposing.
 */
class LifecycleObserverEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val eventState: MutableState<Event>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = LifecycleStateObserver(eventState).also {
        lifecycleOwner.lifecycle.addObserver(it)
    }.let { LifecycleObserverHandle(lifecycleOwner, it) }

}
