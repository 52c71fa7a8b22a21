/*
 * Lays out the sign-in screen as one centered column holding a logo, a welcome title, an
 * illustration and a full-width PrimaryButton whose click runs the caller's onSignIn. The screen
 * keeps no state of its own, and the button's label comes from StartupContent.loginButtonLambda.
 */
package app.injection

import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.unit.dp
import app.theme.resolveSurfaceColors
import app.ui.PrimaryButton
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import com.obvedex.payday.R
import androidx.compose.material.Text
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource

object SignInScreenHolder {
    @Composable
    fun SignInScreen(onSignIn: () -> Unit) {
        // One spacing value in dp, used for the outer padding, the logo's bottom gap, the title's
        // top gap and the button's padding.
        val f = 16f
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(f.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer has weight 1f and the illustration has weight 4f, so they split the
            // leftover height 1:4: with 500dp free, the spacer takes 100dp and the image 400dp.
            // Because these weighted children use up all the free height, they decide the vertical
            // placement rather than Arrangement.Center.
            Spacer(modifier = Modifier.weight(1f))

            Image(
                painter = painterResource(R.drawable.x4e_xerome_logo),
                contentDescription = null,
                modifier = Modifier.padding(top = 64.dp, bottom = f.dp)
            )

            Text(
                text = stringResource(R.string.startup_welcome_title),
                modifier = Modifier.padding(top = f.dp, bottom = 24.dp),
                style = resolveSurfaceColors().textStyle
            )

            // Illustration
            Image(
                painter = painterResource(R.drawable.x4e_illustration),
                contentDescription = null,
                modifier = Modifier.weight(4f)
            )

            // Action Button
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().padding(f.dp),
                onClick = onSignIn,
                content = StartupContent.loginButtonLambda
            )
        }
    }

}
