/*
 * Composable column with a fixed error text from resources, part of it highlighted, followed by
 * the optional message.
 */
package app.ui.error

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.ThemePalettes
import app.ui.LinkText
import app.ui.SessionText
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

class ErrorMessageColumn(
    val message: String?,
) {

    @Composable
    operator fun invoke() {
        Column {
            // The text color follows LocalDarkTheme: the dark palette's secondary content color
            // when it is true, otherwise the light palette's.
            LinkText(
                fullText = stringResource(R.string.x4e_xui_failed_error_message),
                linkText = listOf(stringResource(R.string.x4e_xui_failed_error_message_highlight)),
                color = if (LocalDarkTheme.current)
                    ThemePalettes.darkPalette.content.secondary
                else
                    ThemePalettes.lightPalette.content.secondary,
            )
            // When message is null, only the resource text is shown.
            if (message != null) {
                SessionText(message)
            }
        }
    }
}
