/*
 * Holds the update banner's title text and button label as composable lambdas that UpdateBanner
 * slots in. Both read their strings from resources and take colours from the palette opposite the
 * current theme, to match the banner's inverted surface.
 */
package app.inappupdate

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.ThemePalettes
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

object UpdateBannerComposables {
    internal val updateReadyTextLambda = @Composable {
        Text(
            text = stringResource(id = R.string.new_update_ready),
            color = if (LocalDarkTheme.current) {
                ThemePalettes.lightPalette.content.primary
            } else {
                ThemePalettes.darkPalette.content.primary
            }
        )
    }

    private val showUpdateBannerLambda = @Composable {
        val bannerState = rememberInAppUpdateState()
        bannerState.showBanner.value = true
        UpdateBanner(inAppUpdateState = bannerState)
    }

    internal val updateButtonLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.update_banner_button),
            color = if (LocalDarkTheme.current) {
                ThemePalettes.lightPalette.buttons.primaryDefault
            } else {
                ThemePalettes.darkPalette.buttons.primaryDefault
            }
        )
    }
}
