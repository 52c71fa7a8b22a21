/*
 * Lifecycle observer that does nothing except detach itself from the owner's lifecycle the first
 * time it sees ON_CREATE; other events are ignored.
 */
package dev.zalvator.core.result.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LazyResultChannelPropertyObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) source.lifecycle.removeObserver(this)
    }
}
