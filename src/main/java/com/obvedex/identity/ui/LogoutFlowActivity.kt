/*
 * Hosts the logout confirmation dialog in an activity with no opening transition and a transparent
 * status bar. The dialog renders the view model's state and forwards confirm, cancel and dismiss
 * to it. A Finished navigation event restarts the app, while a Dismissed one only closes this
 * activity. New Relic tracing hooks wrap onCreate and report start and stop to the application
 * state monitor.
 */
package com.obvedex.identity.ui

import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import app.identity.flow.FinishedNavigation
import app.identity.flow.LogoutDialogs
import app.identity.flow.LogoutFlowViewModel
import identity.AuthResult
import identity.IdentityProvider
import app.navigation.observeNavigationEvent
import app.platform.restartApp
import app.snackbar.AppTheme
import app.timeoutlock.EventHandler

@Instrumented
internal class LogoutFlowActivity : AppCompatActivity(), EventHandler, TraceFieldInterface {

    /**
     * Created lazily through the factory of the identity that requireIdentity returns, so it
     * outlives configuration changes.
     */
    val viewModel: LogoutFlowViewModel by viewModels {
        IdentityProvider.requireIdentity().IdentityViewModelFactory(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("LogoutFlowActivity")
        TraceMachine.enterMethod(null, "LogoutFlowActivity#onCreate", null)
        // Passing 0 for both animations disables the window transition when the activity opens.
        overridePendingTransition(0, 0)
        window.apply {
            // statusBarColor only takes effect once translucent status is cleared and system bar
            // backgrounds are drawn by the window.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
        super.onCreate(savedInstanceState)

        // Navigation events other than Finished and Dismissed are ignored here.
        viewModel.observeNavigationEvent(this) {
            if (this is FinishedNavigation.Finished) {
                restartApp()
            } else if (this is AuthResult.Dismissed) {
                finish()
            }
        }

        setContent {
            val state by viewModel.stateFlow.collectAsState()
            AppTheme.ThemedContent {
                LogoutDialogs.LogoutDialog(state, viewModel::onConfirmForgetUser, viewModel::onCancel, viewModel::onDialogDismissed)
            }
        }
        // Closes the method traced at the start of onCreate.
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

    override fun _nr_setTrace(trace: Trace?) {
        // No per-instance trace is kept; onCreate traces with a null trace.
    }
}
