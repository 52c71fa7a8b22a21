/*
 * Composable text using the primary content color from resolvePalette and the title style from
 * resolveSurfaceColors, both read on each composition.
 */
package app.ui.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors

class ErrorTitleText(
    val text: String,
) {

    @Composable
    operator fun invoke() {
        Text(
            text = text,
            color = resolvePalette().content.primary,
            style = resolveSurfaceColors().title,
        )
    }
}
