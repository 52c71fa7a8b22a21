/*
 * Two stored lambdas nest StartupScreen inside ThemeWithTypography: the outer one passes the inner
 * as the theme's content, so the screen draws within that theme.
 */
package app.injection

import androidx.compose.runtime.Composable
import com.obvedex.payday.features.startup.StartupScreen
import app.ui.theme.ThemeWithTypography

/**
 * Compose preview content lambdas for startup screen.
 */
object StartupPreviewHolder {
    val startupScreenLambda: @Composable () -> Unit = {
        StartupScreen()
    }

    val startupPreviewLambda: @Composable () -> Unit = {
        ThemeWithTypography(content = startupScreenLambda)
    }
}
