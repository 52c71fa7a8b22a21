/*
 * Groups the composables of the restricted-access banner: a title text, a body that pairs the
 * title with the colored description, and a preview button. Each piece is an object with a
 * composable invoke. The lambda fields wrap these objects so they can be passed as content slots,
 * and Button shows BannerContent.
 */
package app.lock.ui

import androidx.compose.ui.res.stringResource
import app.ui.TabDefaults
import app.ui.TitledText
import com.obvedex.payday.R
import app.snackbar.Text

object RestrictedAccessBannerContent {
    object BannerTitleContent {
        @androidx.compose.runtime.Composable
        operator fun invoke() {
            Text(text = stringResource(id = R.string.exp_restricted_access_banner_title))
        }
    }

    object BannerBodyContent {
        @androidx.compose.runtime.Composable
        operator fun invoke() {
            // The color State taken from the tab text style is passed to BannerDescriptionText to
            // color its action text.
            val theme = TabDefaults.TabTextStyle().contentColor(true)
            TitledText(title = RestrictedAccessBannerContent.BannerLambda, description = { BannerDescriptionText(theme = theme) })
        }
    }

    object BannerPreviewButtonContent {
        @androidx.compose.runtime.Composable
        operator fun invoke() {
            Button(onClick = EmptyCallback)
        }
    }

    val BannerLambda: @androidx.compose.runtime.Composable () -> Unit = {
        BannerTitleContent()
    }

    val BannerContent: @androidx.compose.runtime.Composable () -> Unit = {
        BannerBodyContent()
    }
  val bannerPreviewLambda: @androidx.compose.runtime.Composable () -> Unit = {
        BannerPreviewButtonContent()
    }
}
