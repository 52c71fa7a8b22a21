/*
 * Hosts the login flow in a container layout and finishes with a result as soon as the view
 * model's state carries one. Each state from viewModel.stateFlow is mapped to its result by
 * ResultFlowAdapter, nulls and repeats are dropped, and LifecycleCollector runs that collection
 * only between ON_START and ON_STOP. The first result that reaches ActivityResultEmitter is put in
 * the result intent under RESULT_EXTRA with RESULT_OK, and the activity finishes. A back press
 * resets the flow to idle rather than closing the screen.
 */
package com.obvedex.identity.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.identity.flow.LoginFlowState
import app.identity.flow.SetIdleStatusUpdate
import app.timeoutlock.EventHandler
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import identity.IdentityProvider
import identity.NavigationContracts
import identity.NavigationContracts.LoginFlowResult
import com.obvedex.payday.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@Instrumented
internal class LoginFlowActivity :
    AppCompatActivity(),
    EventHandler,
    TraceFieldInterface {
    companion object {
        /**
         * Key under which the caller reads the LoginFlowResult from the returned intent.
         */
        const val RESULT_EXTRA = "com.obvedex.identity.LoginFlowActivity.RESULT_EXTRA"
    }

    /**
     * The factory comes from IdentityProvider.requireIdentity(), and the instance is scoped to
     * this activity, so activityViewModels lookups of the same class from hosted fragments get it
     * too.
     */
    private val viewModel: LoginFlowViewModel by viewModels {
        IdentityProvider.requireIdentity().IdentityViewModelFactory(
            this,
        )
    }

    // The trace object is not kept; tracing goes through TraceMachine.
    override fun _nr_setTrace(trace: Trace?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("LoginFlowActivity")
        TraceMachine.enterMethod(null, "LoginFlowActivity#onCreate", null)

        // The status bar is made transparent and drawn by the window before super.onCreate, so the
        // content can lay out behind it.
        val window = this.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        super.onCreate(savedInstanceState)

        setContentView(R.layout.container_layout)

        // Add lifecycle-aware Flow collector
        val resultFlow = ResultFlowAdapter(viewModel.stateFlow).filterNotNull().distinctUntilChanged()
        // The observer is registered in onCreate, so it receives the later ON_START and starts
        // collecting from there.
        lifecycle.addObserver(LifecycleCollector(this, resultFlow, this))

        // This callback stays enabled, so a back press never finishes the activity directly; it
        // only returns the flow to idle.
        onBackPressedDispatcher.addCallback {
            viewModel.updateState(SetIdleStatusUpdate)
        }
        // Closes the trace segment opened by enterMethod at the start of onCreate.
        TraceMachine.exitMethod()
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()

    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    /**
     * Adapter that converts StateFlow<LoginFlowState> to Flow<LoginFlowResult>
     */
    private class ResultFlowAdapter(
        private val stateFlow: StateFlow<LoginFlowState>,
    ) : Flow<LoginFlowResult?> {
        /**
         * A StateFlow never completes, so this suspends until the collecting job is cancelled.
         */
        override suspend fun collect(collector: FlowCollector<LoginFlowResult?>) {
            stateFlow.collect { state ->
                collector.emit(state.result)
            }
        }
    }

    /**
     * Lifecycle-aware observer that collects the flow only when lifecycle is at least STARTED
     */
    private class LifecycleCollector(
        private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
        private val flow: Flow<LoginFlowResult>,
        private val activity: LoginFlowActivity,
    ) : androidx.lifecycle.LifecycleEventObserver {
        /**
         * Holds the running collection while started and is null once stopped.
         */
        private var collectionJob: kotlinx.coroutines.Job? = null

        override fun onStateChanged(
            source: androidx.lifecycle.LifecycleOwner,
            event: androidx.lifecycle.Lifecycle.Event,
        ) {
            when (event) {
                androidx.lifecycle.Lifecycle.Event.ON_START -> {
                    // Cancel any stale jobs before starting a new one
                    collectionJob?.cancel()

                    // Start collecting when lifecycle reaches STARTED state
                    collectionJob =
                        lifecycleOwner.lifecycleScope.launch {
                            // The job runs in lifecycleScope, so destroying the activity also
                            // cancels it.
                            flow.collect(ActivityResultEmitter(activity))
                        }
                }
                androidx.lifecycle.Lifecycle.Event.ON_STOP -> {
                    // Cancel collection when lifecycle drops below STARTED state
                    collectionJob?.cancel()
                    collectionJob = null
                }
                else -> {}
            }
        }
    }

    /**
     * distinctUntilChanged starts fresh with each collection, so after a stop and start the
     * current non-null result is emitted again. For example, if the state still holds a result
     * when the activity restarts, it is delivered and finishes the activity a second time.
     */
    private class ActivityResultEmitter(private val activity: LoginFlowActivity) : FlowCollector<NavigationContracts.LoginFlowResult> {
        override suspend fun emit(value: NavigationContracts.LoginFlowResult) {
            val resultIntent = Intent().apply { putExtra(RESULT_EXTRA, value) }
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }
}
