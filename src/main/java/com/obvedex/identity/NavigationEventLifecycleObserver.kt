/*
 * Ties collection of an AuthResult flow to a lifecycle: on start it launches a collector in the
 * owner's lifecycle scope, and on stop it cancels that collector. Navigation events are therefore
 * handled only between start and stop. Each event goes through NavigationEventEmitter, which runs
 * the action and then refreshes the view model.
 */
package com.obvedex.identity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import identity.AuthResult
import identity.IdentityStateViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class NavigationEventLifecycleObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<AuthResult>,
    private val action: (AuthResult) -> Unit,
    private val onEmitted: IdentityStateViewModel<*>,
) : LifecycleEventObserver {

    /**
     * The running collection, or null while stopped.
     */
    private var job: Job? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Cancels any earlier job so that a repeated start never leaves two collectors
                // running.
                job?.cancel()
                job = null

                // Collection runs on the owner's lifecycle scope and is cancelled again on stop.
                job = lifecycleOwner.lifecycleScope.launch {
                    flow.collect(NavigationEventEmitter(action, onEmitted))
                }
            }
            Lifecycle.Event.ON_STOP -> {
                job?.cancel()
                job = null
            }
            else -> {}
        }
    }
}
