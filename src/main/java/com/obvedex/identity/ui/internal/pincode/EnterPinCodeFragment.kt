/*
 * Shows the PIN entry screen inside a fragment and hands the outcome back through a fragment
 * result. Its EnterPinCodeViewModel is scoped to the host activity. In onCreate, the fragment
 * subscribes to navigation events and routes back presses to the view model. On CloseWithResult it
 * sets the "enter_pin_code_result" result and pops itself. onCreateView builds the Compose UI from
 * the same state flow.
 */
package com.obvedex.identity.ui.internal.pincode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.lock.ui2.EnterPinCodeViewModel
import app.lock.ui2.ErrorState
import app.lock.ui2.PinScreen
import app.navigation.observeNavigationEvent
import app.platform.setFragmentResult
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import com.obvedex.payday.R
import identity.AuthResult
import identity.IdentityProvider

@Instrumented
internal class EnterPinCodeFragment : Fragment() ,TraceFieldInterface {

    /**
     * activityViewModels shares one instance with the host activity, so its state outlives this
     * fragment's view and the fragment itself.
     */
    private val viewModel by activityViewModels<EnterPinCodeViewModel> {
        IdentityProvider.requireIdentity().IdentityViewModelFactory(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        
        TraceMachine.startTracing("EnterPinCodeFragment")
        TraceMachine.enterMethod(null, "EnterPinCodeFragment#onCreate", null)
        super.onCreate(savedInstanceState)

        viewModel.observeNavigationEvent(this) {
            // Inside this block, this is the emitted AuthResult.
            when (this) {
                is AuthResult.CloseWithResult -> {
                    // The labelled this is needed because a bare this here means the event, whose
                    // result field is passed on.
                    this@EnterPinCodeFragment.setFragmentResult(result, "enter_pin_code_result")
                    // Popping after the result is set lets the destination below receive it when
                    // it returns.
                    findNavController().popBackStack()
                }
                else -> {
                }
            }
        }

        // Back is not handled here; the view model decides, and any close arrives through the
        // navigation observer above.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.navigateAfterLogin()
        }
        TraceMachine.exitMethod()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        
        TraceMachine.enterMethod(null, "EnterPinCodeFragment#onCreateView", null)
        val composeView = ComposeView(requireContext())
        // The composition is disposed of with the fragment's view tree lifecycle, so it does not
        // outlive a view destroyed while the fragment stays on the back stack.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )
        composeView.setContent {
            val uiState = viewModel.stateFlow.collectAsStateWithLifecycle()
            // The heading says "incorrect" only while the error state is Locked.
            val title = if (uiState.value.errorState is ErrorState.Locked) {
                stringResource(R.string.pin_incorrect)
            } else {
                stringResource(R.string.pin_enter)
            }
            PinScreen(
                isSecure = uiState.value.showsErrorMessage,
                heading = title,
                deleteEnabled = uiState.value.canRetry,
                pinCodeDots = { LockScreenTextLambda(uiState)() },
                onPinPadDigitClicked = LockScreenDigitClickAdapter(viewModel),
                onClearClicked = LockScreenClearClickAdapter(viewModel),
                onBackspaceClicked = LockScreenBackspaceClickAdapter(viewModel),
                onBackClicked = LockScreenBackClickAdapter(viewModel),
            )
        }
        TraceMachine.exitMethod()
        return composeView
    }

    // Trace handed in by the New Relic instrumentation
    private var _nr_trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        this._nr_trace = trace
    }
}
