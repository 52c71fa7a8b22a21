package app.injection

import androidx.camera.core.impl.e0_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.q2_2
import androidx.compose.ui.unit.dp
import app.theme.resolveSurfaceColors
import app.ui.PrimaryButton
import b2.a_2
import com.obvedex.payday.R
import j1.u8_2
import u0.o0_2
import z2.d_2

object SignInScreenHolder {
    /**
     * onSignIn is only invoked by the PrimaryButton click.
     */
    @Composable
    fun SignInScreen(onSignIn: () -> Unit) {
        // Shared 16 dp spacing for the outer, logo, title and button padding.
        val f = 16f
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(f.dp),
            verticalArrangement = y0.d_2.c,
            horizontalAlignment = a_2.a_3.n
        ) {
            // Weight 1f against the illustration's 4f splits leftover height 1:4, e.g. 500 dp
            // gives 100 and 400.
            q2_2.a(modifier = Modifier.weight(1f))

            o0_2.a(
                painter = d_2.a(R.drawable.x4e_xerome_logo),
                contentDescription = null,
                modifier = Modifier.padding(top = 64.dp, bottom = f.dp)
            )

            // Top padding f plus the logo's bottom f leaves 32 dp between logo and title.
            u8_2.b(
                text = e0_2.r(R.string.startup_welcome_title),
                modifier = Modifier.padding(top = f.dp, bottom = 24.dp),
                style = resolveSurfaceColors().textStyle
            )

            // Illustration
            o0_2.a(
                painter = d_2.a(R.drawable.x4e_illustration),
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
