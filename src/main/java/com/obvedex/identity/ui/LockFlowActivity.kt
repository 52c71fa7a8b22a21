/*
 * Hosts the lock screen and follows navigation events from its own view model. Depending on the
 * event it finishes, restarts the app, asks the user to unlock, or requests a lock method. Lock
 * method results go to a separate listener, while an unlock result simply ends the activity. Back
 * and a dismissed unlock both close the activity and send the task to the background. Start and
 * stop are reported to the application state monitor.
 */
package com.obvedex.identity.ui

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.obvedex.identity.ui.internal.RequestLockContract
import com.obvedex.identity.ui.internal.RequestLockMethodContract
import app.identity.flow.LockFlowViewModel
import app.identity.flow.LockFlowResultListener
import app.navigation.observeNavigationEvent
import app.platform.restartApp
import app.identity.flow.LoginFlowComposables.lockScreenPreview
import app.timeoutlock.EventHandler
import identity.AuthResult
import identity.IdentityProvider

/**
 * Entry point for the lock-screen UI when locking the app.
 */
@Instrumented
class LockFlowActivity : AppCompatActivity(), EventHandler {
    /**
     * Scoped to this activity alone, unlike the error flow fragment's view model.
     */
    internal val viewModel: LockFlowViewModel by viewModels {
        val identity = IdentityProvider.requireIdentity()
        identity.IdentityViewModelFactory(this)
    }

    /**
     * Results go to a listener object that is given this activity, not to an inline callback.
     */
    private val resultLauncher: ActivityResultLauncher<Bundle> =
        registerForActivityResult(RequestLockMethodContract(), LockFlowResultListener(this))

    /**
     * Any result ends the lock flow; a dismissed request also sends the task to the background,
     * as back does.
     */
    private val userResultLauncher =
        registerForActivityResult(RequestLockContract()) { result ->
            finish()
            if (result is RequestLockContract.LockResult.DismissedLockResult) moveTaskToBack(true)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back closes the lock screen and hides the task, so the user cannot return to the locked
        // content underneath.
        onBackPressedDispatcher.addCallback(this) {
            finish()
            moveTaskToBack(true)
        }

        viewModel.observeNavigationEvent(this) {
            when (this) {
                is AuthResult.Dismissed -> {
                    finish()
                }
                is LockFlowState.IdleLockState -> {
                    // An idle lock state is handled by restarting the whole app rather than by
                    // navigation.
                    restartApp()
                }
                is LockFlowState.RequestLock -> {
                    // The current user from the event is the contract's input.
                    userResultLauncher.launch(currentUser)
                }
                is LockFlowState.RequestLockMethod -> {
                    // These are the same flags and keys that the error flow fragment sends with
                    // this contract.
                    val bundle = bundleOf(
                        "show_cancel_button" to showCancelButton,
                        "user_require_to_lock_app" to userRequiredToLockApp,
                    )
                    resultLauncher.launch(bundle)
                }
                else -> {}
            }
        }

        setContent {
            lockScreenPreview()
        }
    }

    /**
     * Paired with onStop below, so every start reported to the monitor is matched by a stop.
     */
    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
