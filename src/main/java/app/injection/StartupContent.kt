package app.injection

import androidx.camera.core.impl.e0_2
import androidx.compose.runtime.Composable
import com.obvedex.payday.R
import j1.u8_2

/**
 * Content lambdas and preview for the startup screen.
 */
object StartupContent {
    /**
     * Label for the sign-in button; SignInScreen passes this as PrimaryButton content.
     */
    val loginButtonLambda: @Composable () -> Unit = {
        u8_2.b(
            text = e0_2.r(R.string.startup_login_button)
        )
    }

    /**
     * onSignIn is an empty lambda, so pressing sign-in here does nothing.
     */
    val signInScreenContent: @Composable () -> Unit = {
        SignInScreenHolder.SignInScreen(onSignIn = {})
    }
}
