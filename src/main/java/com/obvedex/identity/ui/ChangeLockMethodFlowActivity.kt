/*
 * Hosts the change-lock-method flow: view model states are reduced to their result, and each new
 * non-null result is stored as the activity result and written back to the view model. Results are
 * collected only between ON_START and ON_STOP. Navigation events either launch the lock method
 * request or finish with a result, and back presses clear the result instead of closing.
 */
package com.obvedex.identity.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.obvedex.identity.ui.internal.RequestLockMethodContract
import identity.AuthResult
import identity.NavigationContracts.ChangeLockMethodResult
import identity.IdentityProvider
import app.identity.flow.ChangeLockMethodFlowState
import app.identity.flow.ClearChangeLockResultUpdate
import app.identity.flow.SetChangeLockResultUpdate
import app.navigation.observeNavigationEvent
import app.platform.setResultAndFinish
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import lockmethod.LockMethodResultCallback

internal class ChangeLockMethodFlowActivity : AppCompatActivity() {
    companion object

    val viewModel: ChangeLockMethodFlowViewModel by viewModels {
        IdentityProvider.requireIdentity().IdentityViewModelFactory(this)
    }

    /**
     * Registered as a field initializer, because registration must happen before the activity
     * reaches STARTED.
     */
    private val resultLauncher = registerForActivityResult(
        RequestLockMethodContract(),
        LockMethodResultCallback(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val state = ChangeLockStateFlow(viewModel.stateFlow)
        // distinctUntilChanged works per collection, so after each ON_START restart the current
        // non-null result is handled once more.
        val changeLockResultFlow = state.filterNotNull().distinctUntilChanged()

        // The activity is passed twice: once as the lifecycle owner that supplies the scope and
        // once as the target for setResult and the view model.
        lifecycle.addObserver(
            ChangeLockStateCollector(
                this,
                changeLockResultFlow,
                this
            )
        )

        // Inside the block, `this` is the navigation event; events that match neither branch are
        // ignored.
        viewModel.observeNavigationEvent(this) {
            when (this) {
                is ChangeLockMethodNavigation.RequestLockMethod -> {
                    resultLauncher.launch(
                        bundleOf(
                            "show_cancel_button" to showCancelButton,
                            "user_require_to_lock_app" to userRequiredToLockApp
                        )
                    )
                }

                is AuthResult.CloseWithResult -> {
                    // Uses the same extra key as ChangeLockStateCollector, so the caller reads
                    // both results the same way.
                    this@ChangeLockMethodFlowActivity.setResultAndFinish("com.obvedex.identity.ChangeLockMethodFlowActivity.RESULT_EXTRA", result)
                }

                else -> {}
            }
        }

        // An enabled callback replaces the default back handling, so back never finishes the
        // activity; it only clears the result.
        this.onBackPressedDispatcher.addCallback { viewModel.updateState(ClearChangeLockResultUpdate) }
    }

    /**
     * A cold adapter that works like map { it.result }: each collect subscribes to upstream, never
     * completes, and forwards null results.
     */
    class ChangeLockStateFlow(private val upstream: StateFlow<ChangeLockMethodFlowState>) : Flow<ChangeLockMethodResult?> {
        override suspend fun collect(collector: FlowCollector<ChangeLockMethodResult?>) {
            upstream.collect(ChangeLockStateFlowCollector(collector))
        }

        class ChangeLockStateFlowCollector(private val downstream: FlowCollector<ChangeLockMethodResult?>) : FlowCollector<ChangeLockMethodFlowState> {
            override suspend fun emit(value: ChangeLockMethodFlowState) {
                downstream.emit(value.result)
            }
        }
    }

    class ChangeLockStateCollector(
        private val owner: LifecycleOwner,
        private val flow: Flow<ChangeLockMethodResult>,
        private val activity: ChangeLockMethodFlowActivity
    ) : LifecycleEventObserver {

        /**
         * Tracks the running collection so a restart or ON_STOP can cancel it.
         */
        private var collectionJob: Job? = null

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // The previous job is cancelled first so that at most one collection runs.
                    collectionJob?.cancel()
                    collectionJob = null
                    collectionJob = owner.lifecycleScope.launch {
                        flow.collect { changeLockResult ->
                            val result = Intent()
                            result.putExtra("com.obvedex.identity.ChangeLockMethodFlowActivity.RESULT_EXTRA", changeLockResult)
                            // RESULT_OK is set for each result, so whenever the activity finishes,
                            // the caller receives the latest result.
                            activity.setResult(Activity.RESULT_OK, result)
                            activity.viewModel.updateState(SetChangeLockResultUpdate(changeLockResult))
                        }
                    }
                }

                // Stopping collection means results reached while stopped are handled at the next
                // ON_START.
                Lifecycle.Event.ON_STOP -> {
                    collectionJob?.cancel()
                    collectionJob = null
                }

                else -> { /* No Op */ }
            }
        }
    }
}
