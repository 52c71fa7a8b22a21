/*
 * Forwards ON_CREATE, ON_START and ON_STOP from a MasterDetailPane's lifecycle to its handle's
 * controller and ignores other events. The cast runs before the event check, so any other owner
 * type throws on every event.
 */
package dev.zalvator.masterdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class MasterDetailPropertyObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val controller = (source as MasterDetailPane).handle.controller

        if (event == Lifecycle.Event.ON_CREATE) controller.onCreate()
        if (event == Lifecycle.Event.ON_START) controller.onStart()
        if (event == Lifecycle.Event.ON_STOP) controller.onStop()
    }
}
