/*
 * Shows the lock screen's error view in Compose and drives recovery through an activity-scoped
 * view model shared with other screens of the same activity. Navigation events from that view
 * model pick the next step: finish the activity, open the login destination, start the logout
 * flow, or ask the user for a lock method. A login result returns through this back stack entry's
 * saved state. A success for the same user is handed back to the view model, while another user or
 * a failure marks the matching state. A chosen lock method then stores the method and token,
 * unlocks the app and sets the navigation state to dismissed.
 */
package com.obvedex.identity.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.newrelic.agent.android.instrumentation.Instrumented
import com.obvedex.identity.ui.internal.LoginResult
import com.obvedex.identity.ui.internal.RequestLockMethodContract
import com.obvedex.payday.R
import identity.AuthResult
import identity.IdentityProvider
import app.identity.flow.ErrorFlowState
import app.identity.flow.IdentityLockViewModel
import app.identity.flow.MarkErrorUpdate
import app.identity.flow.MarkWrongUserUpdate
import app.navigation.observeNavigationEvent
import app.snackbar.AppTheme

/**
 * Entry point for the lock screen UI when wish to present information regarding errors to user.
 */
@Instrumented
class ErrorFlowFragment : Fragment() {
    /**
     * Scoped to the activity, so every fragment there shares this state; the factory runs only on
     * first access, which is when requireIdentity is called.
     */
    internal val viewModel: IdentityLockViewModel by activityViewModels {
        val identity = IdentityProvider.requireIdentity()
        identity.IdentityViewModelFactory(this)
    }

    /**
     * Registered as a field so registration happens before the fragment is created, as the result
     * API requires. A chosen lock method completes the new login: the method and the token are
     * stored, the app unlocked and the error flow dismissed.
     */
    private val resultLauncher: ActivityResultLauncher<Bundle> =
        registerForActivityResult(RequestLockMethodContract()) { result ->
            val token = viewModel.currentState.token
            // A cancelled selection, or no token held in the current state, leaves everything
            // unchanged and the error screen stays open.
            if (result is RequestLockMethodContract.LockMethodResult.Selected && token != null) {
                viewModel.lockService.setLockMethod(result.lockMethod)
                viewModel.lockService.lockStateStore.setLocked(false)
                viewModel.tokenService.saveIdentityData(token)
                viewModel.updateState { copy(navigationState = AuthResult.Dismissed) }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to the fragment's lifecycle, so events stop arriving once this fragment is
        // destroyed.
        viewModel.observeNavigationEvent(this) {
            when (this) {
                is AuthResult.Dismissed -> {
                    requireActivity().finish()
                }
                is LockMethodEvent.Retried -> {
                    // The login destination reports back under the key observed further down in
                    // onCreate.
                    findNavController().navigate(R.id.RequestLogin)
                }
                is LockMethodEvent.Reset -> {
                    requireActivity().startActivity(Intent(requireContext(), LogoutFlowActivity::class.java))
                }
                is LockMethodEvent.RequestLockMethod -> {
                    // Both flags come from the event and become the input bundle of the lock
                    // method contract.
                    val bundle = bundleOf(
                        "show_cancel_button" to showCancelButton,
                        "user_require_to_lock_app" to userRequiredToLockApp,
                    )
                    resultLauncher.launch(bundle)
                }
            }
        }

        // Null when there is no current back stack entry; in that case no observer is registered
        // and login results are not handled here.
        val result =
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Any>("request_login_key")
        // Bound to the fragment's lifecycle, like the navigation observer above.
        result?.observe(this, Observer { result ->
            when (result) {
                is LoginResult.Completed -> {}
                is LoginResult.Success -> {
                    val identityData = result.token

                    val viewModel = viewModel

                    // Compares the freshly logged-in user with the one held in state: logging in
                    // as user "a" while the state holds user "b" marks a wrong user instead of
                    // asking for a lock method.
                    val currentUserId = identityData.userData.userId
                    val previousId = viewModel.currentState.user.userId

                    if (currentUserId == previousId) {
                        viewModel.updateState(LockMethodRequestUpdate(identityData = identityData))
                    } else {
                        viewModel.updateState(MarkWrongUserUpdate)
                    }
                }
                is LoginResult.Failure -> {
                    viewModel.updateState(MarkErrorUpdate)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is released with the view tree's lifecycle, so a view recreated
            // after returning from the back stack starts a new composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme.ThemedContent {
                    ErrorFlowComposable(fragment = this@ErrorFlowFragment)
                }
            }
        }
    }
}
