/*
 * Runs a device unlock check in a navigation destination that has no visible layout, and reports
 * the outcome as a LoginStep. onCreate builds the BiometricPrompt with AuthCallback and hooks the
 * back button. onViewCreated starts authentication once. AuthCallback logs each error code by name
 * and maps it to Verified, Idle, Loading or LockedOut, and success maps to Dismissed. Every exit
 * goes through finishWithResult, which posts the step and pops the fragment.
 */
package com.obvedex.identity.ui.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import logging.Logger
import app.platform.isDeviceSecure
import app.platform.setFragmentResult

@Instrumented
class BiometricsFragment : Fragment(), TraceFieldInterface {
    /**
     * Assigned in onCreate, so onViewCreated relies on onCreate having run first; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var prompt: BiometricPrompt

    /**
     * Posts the step under "biometric_result" first, then pops this destination. Back press,
     * success and each mapped error code all end here, passing the outer instance in.
     */
    fun finishWithResult(fragment: BiometricsFragment, step: LoginStep) {
        fragment.setFragmentResult(step, "biometric_result")
        fragment.findNavController().navigateUp()
    }

    // Methods are traced without a parent trace, so the injected one is not kept.
    override fun _nr_setTrace(trace: Trace?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opens a trace named after the class; the exitMethod call at the end of onCreate closes
        // the method entry made below.
        TraceMachine.startTracing("BiometricsFragment")
        try {
            TraceMachine.enterMethod(null, "BiometricsFragment#onCreate", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "BiometricsFragment#onCreate", null)
        }

        // Created before the view exists, so the prompt and its callback are ready when
        // onViewCreated calls authenticate.
        prompt = BiometricPrompt(
            this,
            AuthCallback()
        )
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner, so the handler is removed with it; a back press
        // reports Idle.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            finishWithResult(this@BiometricsFragment, LoginStep.Idle)
        }
        TraceMachine.exitMethod()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        try {
            TraceMachine.enterMethod(null, "BiometricsFragment#onCreateView", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "BiometricsFragment#onCreateView", null)
        }

        // A bare View is returned because the fragment draws nothing itself; the prompt appears
        // over it.
        val view = View(requireContext())

        TraceMachine.exitMethod()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val biometricPrompt = prompt
        val appName = arguments?.getString("application_name", "")
        // Runs only on first creation; after recreation savedInstanceState is non-null, so no
        // second authenticate call is made.
        if (savedInstanceState == null) {
            // setDeviceCredentialAllowed(true) also lets the user unlock with the device PIN,
            // pattern or password.
            biometricPrompt.authenticate(
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Unlock $appName")
                    .setSubtitle("We've locked the app to protect your data")
                    .setDeviceCredentialAllowed(true)
                    .build()
            )
        }
    }

    inner class AuthCallback : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // The name is used only for logging; a code outside this list is logged with its
            // number, e.g. code 99 becomes ERROR_UNKNOWN_CODE_99.
            val code = when (errorCode) {
                BiometricPrompt.ERROR_CANCELED -> "ERROR_CANCELED"
                BiometricPrompt.ERROR_HW_UNAVAILABLE -> "ERROR_HW_UNAVAILABLE"
                BiometricPrompt.ERROR_HW_NOT_PRESENT -> "ERROR_HW_NOT_PRESENT"
                BiometricPrompt.ERROR_LOCKOUT -> "ERROR_LOCKOUT"
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> "ERROR_LOCKOUT_PERMANENT"
                BiometricPrompt.ERROR_NEGATIVE_BUTTON -> "ERROR_NEGATIVE_BUTTON"
                BiometricPrompt.ERROR_NO_SPACE -> "ERROR_NO_SPACE"
                BiometricPrompt.ERROR_NO_BIOMETRICS -> "ERROR_NO_BIOMETRICS"
                BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> "ERROR_NO_DEVICE_CREDENTIAL"
                BiometricPrompt.ERROR_TIMEOUT -> "ERROR_TIMEOUT"
                BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> "ERROR_UNABLE_TO_PROCESS"
                BiometricPrompt.ERROR_USER_CANCELED -> "ERROR_USER_CANCELED"
                BiometricPrompt.ERROR_VENDOR -> "ERROR_VENDOR"
                else -> "ERROR_UNKNOWN_CODE_$errorCode"
            }
            Logger.log("BIOMETRIC_RESULT: $code, Msg: $errString")
            // A code that matches no branch here, such as an unknown one, posts no result and
            // leaves the fragment in place.
            when (errorCode) {
                BiometricPrompt.ERROR_CANCELED ->
                    finishWithResult(this@BiometricsFragment, LoginStep.Verified)

                // For a user or button cancel, the result is Idle when isDeviceSecure returns true
                // and Loading otherwise.
                BiometricPrompt.ERROR_USER_CANCELED,
                BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                    val isSecure = requireContext().isDeviceSecure()
                    if (isSecure) {
                        finishWithResult(this@BiometricsFragment, LoginStep.Idle)
                    } else {
                        finishWithResult(this@BiometricsFragment, LoginStep.Loading)
                    }
                }

                BiometricPrompt.ERROR_NO_BIOMETRICS,
                BiometricPrompt.ERROR_HW_NOT_PRESENT,
                BiometricPrompt.ERROR_NO_SPACE,
                BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL,
                BiometricPrompt.ERROR_VENDOR ->
                    finishWithResult(this@BiometricsFragment, LoginStep.Loading)

                BiometricPrompt.ERROR_LOCKOUT,
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT ->
                    finishWithResult(this@BiometricsFragment, LoginStep.LockedOut)

                BiometricPrompt.ERROR_HW_UNAVAILABLE,
                BiometricPrompt.ERROR_TIMEOUT,
                BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> {
                    finishWithResult(this@BiometricsFragment, LoginStep.Verified)
                }

            }
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            Logger.log("BIOMETRIC_RESULT: Authentication succeeded")
            finishWithResult(this@BiometricsFragment, LoginStep.Dismissed)
        }

        /**
         * A rejected biometric is only logged and posts no result, so the prompt stays up for
         * another attempt.
         */
        override fun onAuthenticationFailed() {
            Logger.log("BIOMETRIC_RESULT: Authentication failed")
        }
    }
}
