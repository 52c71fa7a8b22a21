/*
 * Shows the screen for creating or changing a PIN and finishes the activity with a result once the
 * flow ends. The UI is a Compose PinScreen redrawn from the view model's state flow. A separate
 * collector watches only the navigation part of that state, and only between ON_START and ON_STOP.
 * It finishes with Success on CloseWithResult and with Cancelled on Dismissed or a back press.
 * Both results use the key "create_pin_code_result", and the onStart and onStop overrides report
 * to ApplicationStateMonitor.
 */
package com.obvedex.identity.ui.internal.pincode

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.lock.ui2.PinScreen
import app.platform.setResultAndFinish
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.obvedex.payday.R
import identity.AuthResult
import identity.IdentityProvider
import identity.LockMethod
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Instrumented
internal class CreatePinCodeActivity : AppCompatActivity() ,TraceFieldInterface {

    private val viewModel: CreatePinCodeViewModel by viewModels {
        IdentityProvider.requireIdentity().IdentityViewModelFactory(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        
        TraceMachine.startTracing("CreatePinCodeActivity")
        TraceMachine.enterMethod(null, "CreatePinCodeActivity#onCreate", null)
        super.onCreate(savedInstanceState)

        // distinctUntilChanged keeps state updates that leave navigationState unchanged, such as
        // each digit typed, from being handled again. Because the source is a state flow, each new
        // collection first re-emits the current value.
        val flow: Flow<AuthResult?> = viewModel.stateFlow.map { it.navigationState }.distinctUntilChanged()
        // Captured by the observer below, it holds the one collection that is running, or null
        // while stopped.
        var observerJob: Job? = null

        lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        // Cancelling any earlier job first keeps at most one collector alive, so
                        // finish is not called twice for one event.
                        observerJob?.cancel()
                        observerJob = lifecycleScope.launchWhenStarted {
                            flow.collect { newEvent ->
                                when (newEvent) {
                                    is AuthResult.CloseWithResult -> {
                                        // Only a CloseWithResult counts as success; a null value
                                        // or any other AuthResult is ignored.
                                        setResultAndFinish(
                                            "create_pin_code_result",
                                            CreatePinCodeContract.PinCodeResult.Success,
                                        )
                                    }
                                    is AuthResult.Dismissed -> {
                                        setResultAndFinish(
                                            "create_pin_code_result",
                                            CreatePinCodeContract.PinCodeResult.Cancelled,
                                        )
                                    }
                                    else -> {
                                    }
                                }
                            }
                        }
                    }

                    // Collection stops while the activity is not visible. Because the next
                    // ON_START re-collects the current state, a result reached in the meantime is
                    // still acted on.
                    Lifecycle.Event.ON_STOP -> {
                        observerJob?.cancel()
                        observerJob = null
                    }

                    // These events need no work and are listed only so that the when covers every
                    // case.
                    Lifecycle.Event.ON_CREATE,
                    Lifecycle.Event.ON_RESUME,
                    Lifecycle.Event.ON_PAUSE,
                    Lifecycle.Event.ON_DESTROY,
                    Lifecycle.Event.ON_ANY,
                    -> {
                    }
                }
            },
        )

        // Registered with this activity as owner, it replaces the default back behaviour so that
        // the caller gets Cancelled.
        onBackPressedDispatcher.addCallback(this) {
            setResultAndFinish(
                "create_pin_code_result",
                CreatePinCodeContract.PinCodeResult.Cancelled,
            )
        }

        setContent {
            // Every state change recomposes the screen with the new values.
            val uiState = viewModel.stateFlow.collectAsStateWithLifecycle()
            // The heading reads "change" only if a PIN is already the lock method; with any other
            // method, or none, it reads "create".
            val title = if (uiState.value.existingLockMethod == LockMethod.PIN) {
                stringResource(R.string.pin_change)
            } else {
                stringResource(R.string.pin_create)
            }
            PinScreen(
                isSecure = uiState.value.isIncomplete,
                heading = title,
                deleteEnabled = uiState.value.isNotEmpty,
                pinCodeDots = { PinCodeTextLambda(uiState)() },
                onPinPadDigitClicked = DigitClickAdapter(viewModel),
                onClearClicked = ClearClickAdapter(viewModel),
                onBackspaceClicked = BackspaceClickAdapter(viewModel),
                onBackClicked = BackClickAdapter(viewModel),
            )
        }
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

    // Trace handed in by the New Relic instrumentation
    private var _nr_trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        this._nr_trace = trace
    }
}
