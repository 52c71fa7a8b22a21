/*
 * Calls onCreate on the observed MultistackController at ON_CREATE; the owner is cast first, so
 * any other owner type throws on every event.
 */
package dev.zalvator.multistack

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class MultistackControllerPropertyObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val controller = (source as MultistackController)
        if (event == Lifecycle.Event.ON_CREATE) controller.onCreate()
    }
}
