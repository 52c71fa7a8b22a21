/*
 * Hosts the screen for choosing an app lock method and returns the choice to its caller under the
 * key "request_lock_method_result". Flags from the intent seed the shared AppLockViewModel state,
 * the composed content reads that state as it changes, and navigation events from the view model
 * decide the outcome. A close-with-result event finishes with its result, while a dismissal or
 * back press finishes with Unset. A NavigationState dismissal starts PIN creation, and a
 * successful creation comes back as a close event carrying PIN.
 */
package com.obvedex.identity.ui.internal

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import com.obvedex.identity.ui.internal.pincode.CreatePinCodeContract
import app.timeoutlock.EventHandler
import identity.AuthResult
import identity.IdentityProvider
import identity.LockMethod
import app.lock.state.AppLockViewModel
import app.lock.state.NavigationState
import app.navigation.observeNavigationEvent
import app.platform.setResultAndFinish
import com.obvedex.identity.ui.internal.RequestLockMethodContract.LockMethodResult
import app.snackbar.AppTheme

class RequestLockMethodActivity : AppCompatActivity(), EventHandler {

    /**
     * Created lazily on first access, through the view model factory of the identity that
     * IdentityProvider.requireIdentity returns.
     */
    internal val viewModel: AppLockViewModel by viewModels {
        IdentityProvider.requireIdentity().IdentityViewModelFactory(this)
    }

    /**
     * Registered as a property so it exists before the activity starts. A created PIN returns PIN
     * as the selected lock method; a cancelled creation stays on the choice of lock method.
     */
    private val lockLauncher = registerForActivityResult(CreatePinCodeContract()) { result ->
        if (result is CreatePinCodeContract.PinCodeResult.Success) {
            viewModel.updateState {
                copy(navigationState = AuthResult.CloseWithResult(LockMethodResult.Selected(LockMethod.PIN)))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = intent.getBundleExtra("request_lock_method_input")
        // A missing bundle gives showCancelButton true and userRequiredToLockApp false; a bundle
        // that lacks a key gives false for that flag, because getBoolean defaults to false.
        viewModel.setState(
            viewModel.currentState.copy(
                showCancelButton = input?.getBoolean("show_cancel_button") ?: true,
                userRequiredToLockApp = input?.getBoolean("user_require_to_lock_app") ?: false,
            )
        )

        viewModel.observeNavigationEvent(this) {
            when (val event = this) {
                is AuthResult.CloseWithResult ->
                    setResultAndFinish("request_lock_method_result", event.result)

                is AuthResult.Dismissed ->
                    setResultAndFinish(
                        "request_lock_method_result",
                        LockMethodResult.Unset,
                    )

                is NavigationState.Dismissed ->
                    lockLauncher.launch(Unit)
            }
        }

        // Without this callback, back would leave the screen without setting any result.
        onBackPressedDispatcher.addCallback(this) {
            setResultAndFinish(
                "request_lock_method_result",
                LockMethodResult.Unset,
            )
        }

        setContent {
            val state = viewModel.stateFlow.collectAsState()
            AppTheme.ThemedContent {
                LockMethodContent(activity = this@RequestLockMethodActivity, state = state)()
            }
        }
    }
}
