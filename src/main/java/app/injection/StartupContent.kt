/*
 * Holds the button label that SignInScreenHolder shows, and a lambda that draws that screen with a
 * no-op onSignIn, so its button does nothing when tapped.
 */
package app.injection

import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import com.obvedex.payday.R
import androidx.compose.material.Text

/**
 * Content lambdas and preview for the startup screen.
 */
object StartupContent {
    val loginButtonLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.startup_login_button)
        )
    }

    val signInScreenContent: @Composable () -> Unit = {
        SignInScreenHolder.SignInScreen(onSignIn = {})
    }
}
