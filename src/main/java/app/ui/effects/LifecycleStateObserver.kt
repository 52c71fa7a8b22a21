package app.ui.effects

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer which copies the new event to the state delegate which the composition
 * effect can then return as the state value pertaining to the current lifecycle event.
 */
class LifecycleStateObserver(private val stateDelegate: MutableState<Event>) :
    LifecycleEventObserver {
    /**
     * Every event overwrites the previous one, ON_DESTROY included. The MutableState write
     * recomposes whoever reads the value.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Event) {
        stateDelegate.value = event
    }

}
