/*
 * Drives a login from a fragment. The view model emits navigation events that either launch an
 * external auth-code request or set a result under "request_login_key" and pop this fragment off
 * the back stack. The auth-code result goes back into the view model as an error, as a code with
 * its user ID, or as a dismissal for any other outcome. A dismissal or a back press reports
 * LoginResult.Completed, an error close reports Failure with its throwable, and a close with
 * result passes that result through unchanged.
 */
package com.obvedex.identity.ui.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import identity.AuthResult
import identity.IdentityProvider
import app.navigation.observeNavigationEvent
import app.platform.setFragmentResult
import com.obvedex.identity.ui.internal.RequestAuthCodeContract.RequestAuthCodeResult
import app.snackbar.AppTheme

class RequestLoginFragment : Fragment() {
    /**
     * Created lazily on first access, through the factory of the identity that
     * IdentityProvider.requireIdentity returns.
     */
    val viewModel: RequestLoginViewModel by viewModels {
        IdentityProvider.requireIdentity().IdentityViewModelFactory(this)
    }

    /**
     * An error is passed on, a code is exchanged for a token, and a cancelled login dismisses the
     * view model.
     */
    private val loginLauncher = registerForActivityResult(RequestAuthCodeContract()) { result ->
        if (result is RequestAuthCodeResult.Error) {
            viewModel.setError(result.throwable)
        } else if (result is RequestAuthCodeResult.Success) {
            viewModel.setAuthCode(result.authCode, result.userId)
        } else {
            viewModel.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.observeNavigationEvent(this) {
            // This when has no else branch, so any event type not listed here is ignored.
            when (val request = this) {
                is AuthRequest.RequestAuthCode -> loginLauncher.launch(request.url)
                is AuthResult.CloseWithResult -> {
                    setFragmentResult(request.result, "request_login_key")
                    findNavController().popBackStack()
                }

                is AuthResult.Dismissed -> {
                    setFragmentResult(LoginResult.Completed, "request_login_key")
                    findNavController().popBackStack()
                }

                is AuthResult.CloseWithError -> {
                    setFragmentResult(LoginResult.Failure(request.throwable), "request_login_key")
                    findNavController().popBackStack()
                }
            }
        }

        // Tied to this fragment's lifecycle, so the callback only runs while the fragment is at
        // least started, and it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            setFragmentResult(LoginResult.Completed, "request_login_key")
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view's lifecycle owner is destroyed, not when the
        // view is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme.ThemedContent {
                RequestLoginContent(fragment = this@RequestLoginFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Consumes clicks on the root view.
        viewModel.run { requireView().setOnClickListener { } }
    }
}
