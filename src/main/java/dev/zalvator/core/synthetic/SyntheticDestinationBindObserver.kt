/*
 * On ON_DESTROY, marks the observed SyntheticDestination as unbound; any other owner type makes
 * the cast throw ClassCastException.
 */
package dev.zalvator.core.synthetic

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class SyntheticDestinationBindObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            (source as SyntheticDestination<*>).isBound = false
        }
    }
}
