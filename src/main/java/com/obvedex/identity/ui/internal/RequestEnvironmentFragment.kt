/*
 * Shows a bottom sheet whose Compose content renders the shared RequestEnvironmentViewModel state,
 * and turns that view model's navigation events into a fragment result under "request_env_key". A
 * CloseWithResult event forwards its result and pops the back stack, a Dismissed event reports
 * NoEnvironmentResult, and cancelling the sheet resets the view model's navigation state.
 */
package com.obvedex.identity.ui.internal

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.lock.state.RequestEnvironmentViewModel
import app.lock.state.ResetNavigationState
import app.navigation.observeNavigationEvent
import app.platform.setFragmentResult
import app.snackbar.AppTheme
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import identity.AuthResult
import identity.IdentityProvider

internal class RequestEnvironmentFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the hosting activity, so fragments of that activity share one instance; the
     * factory comes from IdentityProvider.requireIdentity().
     */
    val viewModel: RequestEnvironmentViewModel by activityViewModels {
        IdentityProvider.requireIdentity().IdentityViewModelFactory(this)
    }

    /**
     * Called when the dialog is cancelled, for example by back or a tap outside.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.updateState(ResetNavigationState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment's lifecycle, so the observer goes away with this sheet.
        viewModel.observeNavigationEvent(this) {
            // Events other than these two are ignored, and Dismissed sets a result but leaves the
            // back stack as it is.
            when (this) {
                is AuthResult.CloseWithResult -> {
                    this@RequestEnvironmentFragment.setFragmentResult(this.result, "request_env_key")
                    // The result is set before popping, so it is already in place when this
                    // destination leaves the back stack.
                    findNavController().popBackStack()
                }
                is AuthResult.Dismissed -> this@RequestEnvironmentFragment.setFragmentResult(
                    result = EnvironmentResult.NoEnvironmentResult,
                    key = "request_env_key"
                )
                else -> {}
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Recomposes on each stateFlow emission; the State holder itself is passed down,
                // so reads inside the content follow later changes.
                val state = viewModel.stateFlow.collectAsState()
                AppTheme.ThemedContent() {
                    RequestEnvironmentContent(this@RequestEnvironmentFragment, state)
                }
            }
        }
    }
}
