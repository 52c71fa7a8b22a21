/*
 * Runs the unlock flow for the activity-scoped RequestLockViewModel. Navigation events from the
 * view model launch the lock method contract, move between the biometric, login and PIN
 * destinations, start the logout flow, or finish the activity with a result. Results that arrive
 * in this entry's saved state under three keys are mapped onto lock-state reducers or onto unlock
 * requests for the PASSWORD, PIN or DEVICE method.
 */
package com.obvedex.identity.ui.internal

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
import androidx.navigation.fragment.findNavController
import app.lock.state.LockedState
import app.lock.ui2.PinCodeNavigationTarget
import app.lock2.LockMethodResultListener
import app.navigation.observeNavigationEvent
import app.platform.setResultAndFinish
import app.snackbar.AppTheme
import com.obvedex.identity.ui.LogoutFlowActivity
import com.obvedex.payday.R
import identity.AuthResult
import identity.IdentityProvider
import identity.LockMethod
import policy.LockPolicy

class RequestLockFragment : Fragment() {

    val viewModel: RequestLockViewModel by activityViewModels {
        IdentityProvider.requireIdentity().IdentityViewModelFactory(this)
    }

    /**
     * Registered in a property initializer, which runs before the fragment is created, as
     * registerForActivityResult requires; the outcome goes to LockMethodResultListener.
     */
    private val bundleResultLauncher: ActivityResultLauncher<Bundle> =
        registerForActivityResult(RequestLockMethodContract(), LockMethodResultListener(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These events and the saved-state results below are observed with the activity as
        // lifecycle owner, so the observers live as long as the activity rather than this
        // fragment.
        viewModel.observeNavigationEvent(requireActivity()) {
            when (this) {
                is BiometricLockEvent.CompleteEvent -> {
                    // The contract input hides the cancel button and carries whether LockPolicy,
                    // given the token service's identity data, requires the user to lock the app.
                    val input = bundleOf(
                        "show_cancel_button" to false,
                        "user_require_to_lock_app" to LockPolicy.userRequiredToLockApp(viewModel.tokenService.getIdentityData())
                    )
                    bundleResultLauncher.launch(input, null)
                }
                is BiometricLockEvent.RequestBiometricLock -> {
                    // The biometric screen receives the event's application name as its only
                    // argument.
                    val input = bundleOf("application_name" to this.applicationName)
                    findNavController().navigate(R.id.BiometricsFragment, input)
                }
                is AuthResult.CloseWithResult -> requireActivity().setResultAndFinish("request_lock_result", this.result)
                is BiometricLockEvent.RetryEvent -> findNavController().navigate(R.id.RequestLoginFragment, null)
                is BiometricLockEvent.CloseEvent -> findNavController().navigate(R.id.EnterPinCodeFragment, null)
                is BiometricLockEvent.SkipEvent -> {
                    // Starts the logout flow without finishing the host activity or setting a
                    // result.
                    val intent = Intent(requireActivity(), LogoutFlowActivity::class.java)
                    requireActivity().startActivity(intent)
                }
            }
        }
        // The back stack entry is read once here in onCreate, so these LiveData channels belong to
        // whichever entry is current at that moment.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<LoginResult>("request_login_key")
            ?.observe(requireActivity()) { result ->
                if (result is LoginResult.Success && result.token.userData.userId == (viewModel.currentState() as LockedState).currentUser?.userId) {
                    viewModel.requestUnlock(LockMethod.PASSWORD)
                } else if (result is LoginResult.Success && result.token.userData.userId != (viewModel.currentState() as LockedState).currentUser?.userId) {
                    viewModel.updateLockedState(PasswordIncorrectUpdate)
                } else if (result is LoginResult.Failure) {
                    viewModel.updateLockedState(PasswordErrorUpdate)
                } else if (result is LoginResult.Completed) {
                    viewModel.updateLockedState(CancelLockStateUpdate)
                }
            }
        // Stay from the PIN screen requests a PIN unlock, Home cancels, and Next marks the PIN as
        // locked out; any other value changes nothing.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<PinCodeNavigationTarget>("enter_pin_code_result")
            ?.observe(requireActivity()) { result ->
                if (result is PinCodeNavigationTarget.Stay) {
                    viewModel.requestUnlock(LockMethod.PIN)
                } else if (result is PinCodeNavigationTarget.Home) {
                    viewModel.updateLockedState(CancelledLockStateUpdate)
                } else if (result is PinCodeNavigationTarget.Next) {
                    viewModel.updateLockedState(PinLockedOutReducer)
                }
            }
        // Each biometric outcome maps to one reducer, except Dismissed, which requests a DEVICE
        // unlock instead; values not listed are ignored.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<LoginStep>("biometric_result")
            ?.observe(requireActivity()) { result ->
                if (result == LoginStep.Dismissed) {
                    viewModel.requestUnlock(LockMethod.DEVICE)
                } else if (result == LoginStep.LockedOut) {
                    viewModel.updateLockedState(BiometricLockedOutReducer)
                } else if (result == LoginStep.Idle) {
                    viewModel.updateLockedState(CancelledReducer)
                } else if (result == LoginStep.Verified) {
                    viewModel.updateLockedState(BiometricRetryableReducer)
                } else if (result == LoginStep.Loading) {
                    viewModel.updateLockedState(BiometricErrorReducer)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme.ThemedContent() {
                    // LockFragmentContent(this) yields a composable, which is then invoked inside
                    // the theme.
                    LockFragmentContent(this@RequestLockFragment)()
                }
            }
        }
    }
}
