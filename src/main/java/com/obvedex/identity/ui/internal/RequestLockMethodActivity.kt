package com.obvedex.identity.ui.internal

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.obvedex.identity.ui.internal.pincode.CreatePinCodeContract
import app.timeoutlock.EventHandler
import f.g_2
import identity.AuthResult
import identity.IdentityProvider
import app.lock.state.AppLockViewModel
import app.lock.state.NavigationState
import navigation.observeNavigationEvent
import platform.setResultAndFinish
import app.snackbar.AppTheme

class RequestLockMethodActivity : g_2(), EventHandler {

    val viewModel: AppLockViewModel by viewModels {
        IdentityProvider.requireIdentity().IdentityViewModelFactory(this)
    }

    /**
     * Registered as a property so it exists before the activity starts. The result is ignored: any
     * return from pin creation, cancelled or not, reports LockSet.
     */
    private val lockLauncher = registerForActivityResult(CreatePinCodeContract()) {
        viewModel.process(NavigationEvent.LockSet)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no bundle, the cancel button shows and locking is optional; a bundle lacking a key
        // gives false from getBoolean instead.
        val input = intent.getBundleExtra("request_lock_method_input")
        // Runs on every onCreate, including recreation, so both flags are reset from the intent.
        viewModel.setState(
            viewModel.state.copy(
                showCancelButton = input?.getBoolean("show_cancel_button") ?: true,
                userRequiredToLockApp = input?.getBoolean("user_require_to_lock_app") ?: false,
            )
        )

        viewModel.observeNavigationEvent(this) {
            // NavigationState.Dismissed starts pin creation rather than finishing.
            when (val event = this) {
                is AuthResult.CloseWithResult ->
                    setResultAndFinish("request_lock_method_result", event.result)

                is AuthResult.Dismissed ->
                    setResultAndFinish(
                        "request_lock_method_result",
                        LockMethodResult.Unset.Cancelled,
                    )

                is NavigationState.Dismissed ->
                    lockLauncher.launch(Unit)
            }
        }

        onBackPressedDispatcher.addCallback(this) {
            setResultAndFinish(
                "request_lock_method_result",
                LockMethodResult.Unset.Cancelled,
            )
        }

        setContent {
            val state by viewModel.stateFlow.collectAsState()
            AppTheme.ThemedContent {
                LockMethodContent(eventHandler = this, state = state)
            }
        }
    }
}
