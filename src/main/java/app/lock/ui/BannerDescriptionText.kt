/*
 * Shows the restricted-access banner description, then a space, then the action text, with only
 * the action part drawn in the given theme color.
 */
package app.lock.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.obvedex.payday.R
import app.snackbar.Text

@androidx.compose.runtime.Composable
fun BannerDescriptionText(theme: State<Color>) {
    // Reads theme.value during composition, so a change to that State recomposes the text with the
    // new color.
    val description = buildAnnotatedString {
        append(stringResource(id = R.string.exp_restricted_access_banner_description))
        append(" ")
        withStyle(style = SpanStyle(color = theme.value)) {
            append(stringResource(id = R.string.exp_restricted_access_banner_action))
        }
    }
    Text(text = description)
}
