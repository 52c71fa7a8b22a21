/*
 * Hosts a browser-based login and returns a RequestAuthCodeResult to its caller under the key
 * request_auth_code_result. The view model drives it: onCreate observes navigation events, opens
 * the login URL in a Custom Tab for LaunchUrlNavigation, finishes for the close events, and calls
 * refresh after each event. onNewIntent and onResume feed the incoming intent and its
 * request_auth_code_input extra back into the view model as state updates. A back press or a
 * dismissal finishes with Cancelled.
 */
package com.obvedex.identity.ui.internal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.async.AsyncState
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import identity.AuthResult
import identity.IdentityEvent
import identity.IdentityProvider
import logging.Logger
import app.navigation.observeNavigationEvent
import app.platform.setResultAndFinish
import com.obvedex.identity.ui.internal.RequestAuthCodeContract.RequestAuthCodeResult
import app.lock.state.ClearNavigationStateUpdate2
import app.lock.state.LaunchUrlNavigation
import app.lock.state.PendingResultFailureUpdate
import app.lock.state.ResetStateUpdate
import app.lock.state.SetIntentUpdate
import app.lock.state.SetMessageUpdate
import app.timeoutlock.EventHandler

@Instrumented
class RequestAuthCodeThroughWebLoginActivity : AppCompatActivity(), EventHandler, TraceFieldInterface {

    /**
     * The factory comes from IdentityProvider.requireIdentity() when viewModel is first accessed,
     * not when the activity is constructed.
     */
    internal val viewModel: RequestAuthCodeViewModel by viewModels {
        IdentityProvider.requireIdentity().IdentityViewModelFactory(
            this
        )
    }

    // Methods are traced without a parent trace, so the injected one is not kept.
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("RequestAuthCodeThroughWebLoginActivity")
        try {
            TraceMachine.enterMethod(null, "RequestAuthCodeThroughWebLoginActivity#onCreate", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "RequestAuthCodeThroughWebLoginActivity#onCreate", null)
        }

        super.onCreate(savedInstanceState)
        // Handles each navigation event emitted by the view model; refresh is called after every
        // branch, including ignored events.
        viewModel.observeNavigationEvent(this) {
            val activity = this@RequestAuthCodeThroughWebLoginActivity
            when (val x = this) {
                is LaunchUrlNavigation -> {
                    val url = x.url
                    // shouldFinish becomes true only after the tab launched and the state was
                    // reset. When it stays false, the catch has run and pendingFailure is
                    // non-null, which the !! below depends on. For example, if startActivity
                    // throws, that throwable is stored and reported.
                    var pendingFailure: Throwable? = null
                    var shouldFinish = false
                    try {
                        val nav_bar_color = ContextCompat.getColor(
                            activity,
                            android.R.color.white
                        )
                        val intent = CustomTabsIntent.Builder()
                            .setToolbarColor(nav_bar_color)
                            .setNavigationBarColor(nav_bar_color)
                            .build().intent

                        // A null package is logged as "Unknown", and the intent is sent without a
                        // package, so the system picks the handler.
                        val preferredPackage = viewModel.getCustomTabsPackage()

                        if (null == preferredPackage) {
                            IdentityProvider.requireIdentity().sessionStore.log(
                                IdentityEvent.BrowserLoginStarted("Unknown")
                            )
                            Logger.log("Launching Custom Tabs (User selected)")
                        } else {
                            IdentityProvider.requireIdentity().sessionStore.log(
                                IdentityEvent.BrowserLoginStarted(preferredPackage)
                            )
                            Logger.log("Launching Custom Tabs ($preferredPackage)")
                            intent.setPackage(preferredPackage)
                        }

                        intent.data = Uri.parse(url)
                        ContextCompat.startActivity(activity, intent, null)

                        // The state is reset only after startActivity returns, so a failed launch
                        // keeps the old state and reports the failure instead.
                        viewModel.updateState(ResetStateUpdate)
                        shouldFinish = true
                    } catch (t: Throwable) {
                        pendingFailure = t
                    }
                    if (!shouldFinish) {
                        viewModel.updateState(PendingResultFailureUpdate(pendingFailure!!))
                    }
                }

                is AuthResult.CloseWithResult -> {
                    activity.setResultAndFinish(
                        "request_auth_code_result",
                        x.result,
                    )
                }

                is AuthResult.Dismissed -> {
                    activity.setResultAndFinish(
                        "request_auth_code_result",
                        RequestAuthCodeResult.Cancelled,
                    )
                }

                is AuthResult.CloseWithError -> {
                    // The result code is RESULT_OK and the failure travels in an Error extra, so
                    // the caller must read the extra to tell success from error.
                    activity.setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(
                            "request_auth_code_result",
                            RequestAuthCodeResult.Error(x.throwable)
                        )
                    )
                    activity.finish()
                }

                else -> {}
            }
            viewModel.refresh()
        }

        // A back press bypasses the view model and finishes at once with Cancelled.
        onBackPressedDispatcher.addCallback {
            setResultAndFinish(
                "request_auth_code_result",
                RequestAuthCodeResult.Cancelled,
            )
        }
        TraceMachine.exitMethod()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that the following onResume reads extras from the new
        // intent instead of the launch one.
        setIntent(intent)
        val intentState: AsyncState<Intent> = if (intent == null) {
            AsyncState.error(NullPointerException())
        } else {
            AsyncState.success(intent)
        }
        // Hands the new intent to the view model wrapped in an AsyncState.
        viewModel.updateState(SetIntentUpdate(intentState))
    }

    override fun onResume() {
        super.onResume()

        // The sentinel is returned when extras exist but carry no input URL
        val inputUriString = intent.extras?.getString(
            "request_auth_code_input",
            "com.example.identity.ui.internal.INVALID_URL"
        )

        // Extras are present but lack the input key, so the result is set to an
        // IllegalStateException error and the view-model updates below are skipped. When there are
        // no extras at all, the value is null and passes this check.
        if (inputUriString == "com.example.identity.ui.internal.INVALID_URL") {
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra(
                    "request_auth_code_result",
                    RequestAuthCodeResult.Error(IllegalStateException())
                )
            )
            return
        }

        val authViewModel = viewModel

        Logger.log("on resume")
        val pendingResult = authViewModel.currentState().pendingResult

        // With no pending result yet, the input URL goes to the view model as a message; a null
        // input from missing extras does nothing here.
        if (pendingResult is AsyncState.None && null != inputUriString) {
            authViewModel.updateState(SetMessageUpdate(inputUriString))
        } else if (pendingResult is AsyncState.Loading) {
            authViewModel.preferences.edit()
                .putString(authViewModel.sharedPrefsKey, authViewModel.fallbackPackage)
                .apply()

            IdentityProvider.requireIdentity().sessionStore.log(
                IdentityEvent.Reset()
            )

            authViewModel.updateState(ClearNavigationStateUpdate2)
        }
    }

    override fun onStart() {
        super.onStart()
        // Keeps the agent's ApplicationStateMonitor informed when this activity starts and stops.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
