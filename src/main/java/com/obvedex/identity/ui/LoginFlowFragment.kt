/*
 * Turns login flow states into navigation steps and turns each step's outcome back into state
 * updates on the view model it shares with its activity. Environment and login screens report back
 * through savedStateHandle live data under "request_env_key" and "request_login_key", and the lock
 * method request reports back through an activity result contract. Idle state opens environment
 * selection. A selected environment moves the flow to login. A successful login moves it to the
 * lock method request. The visible UI is only placeholder Compose content.
 */
package com.obvedex.identity.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import identity.IdentityProvider
import com.obvedex.identity.ui.internal.EnvironmentResult
import com.obvedex.identity.ui.internal.LoginResult
import com.obvedex.identity.ui.internal.RequestLockMethodContract
import app.identity.flow.LoginResultCallback
import app.identity.flow.PlaceholderComposables
import app.identity.flow.SetErrorStatusUpdate
import app.identity.flow.SetIdleStatusUpdate
import app.navigation.observeNavigationEvent
import com.obvedex.payday.R
import com.obvedex.identity.ui.LoginFlowState as LoginFlowNavigationEvent

@Instrumented
internal class LoginFlowFragment : Fragment(), TraceFieldInterface {

    /**
     * activityViewModels scopes this to the host activity, so the flow state outlives this
     * fragment.
     */
    val viewModel: LoginFlowViewModel by activityViewModels {
        IdentityProvider.requireIdentity().IdentityViewModelFactory(
            this,
        )
    }

    /**
     * Requests a lock method and passes the result to the view model.
     */
    private val resultLauncher = registerForActivityResult(RequestLockMethodContract(), LoginResultCallback(this))

    // The trace object is not kept; tracing goes through TraceMachine.
    override fun _nr_setTrace(trace: Trace?) {}

    /**
     * Observers are registered with requireActivity() as lifecycle owner, so they stay active as
     * long as the activity does, not this fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("LoginFlowFragment")
        TraceMachine.enterMethod(null, "LoginFlowFragment#onCreate", null)

        super.onCreate(savedInstanceState)

        // Handle environment selection result
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<EnvironmentResult>(
            "request_env_key",
        )?.observe(requireActivity()) { result ->
            when (result) {
                is EnvironmentResult.SelectedEnvironmentResult -> {
                    // The chosen environment id is stored before the state update, so code
                    // reacting to LoginDone can read it back.
                    viewModel.environmentService.preferences.preferences.edit().putString(
                        "com.obvedex.identity.integration.IDENTITY_ENVIRONMENT_KEY",
                        result.environment.id,
                    ).apply()
                    // An environment selection continues the flow to login.
                    viewModel.updateState(SetLoginDoneStateLambda)
                }
                is EnvironmentResult.NoEnvironmentResult -> viewModel.updateState(SetIdleStatusUpdate)
                else -> {}
            }
        }

        // Handle login result
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<LoginResult>(
            "request_login_key",
        )?.observe(requireActivity()) { result ->
            when (result) {
                is LoginResult.Completed -> viewModel.updateState(SetIdleStatusUpdate)
                is LoginResult.Failure -> viewModel.updateState(SetErrorStatusUpdate(result.throwable))
                is LoginResult.Success -> viewModel.updateState(SetLockMethodStateLambda(result.token))
                else -> {}
            }
        }

        // LoginDoneState opens the login screen and LoginIdleState opens environment selection.
        // RequestLockMethod launches the contract with its two flags in a bundle. Any other state
        // is ignored here.
        viewModel.observeNavigationEvent(requireActivity()) {
            when (this) {
                is LoginFlowNavigationEvent.LoginDoneState -> findNavController().navigate(R.id.RequestLogin)

                is LoginFlowNavigationEvent.LoginIdleState -> findNavController().navigate(R.id.RequestEnvironment)

                is LoginFlowNavigationEvent.RequestLockMethod -> resultLauncher.launch(
                    bundleOf(
                        "show_cancel_button" to showCancelButton,
                        "user_require_to_lock_app" to userRequiredToLockApp,
                    ),
                )
                else -> {}
            }
        }
        // Ends the trace segment that started with enterMethod in onCreate.
        TraceMachine.exitMethod()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        TraceMachine.enterMethod(null, "LoginFlowFragment#onCreateView", null)
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which follows
            // the fragment's view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent(PlaceholderComposables.placeholderContent)
        }.also { TraceMachine.exitMethod() }
    }
}
