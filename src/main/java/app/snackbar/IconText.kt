/*
 * Holds an optional text and icon; invoking it in composition passes them to Avatar as an
 * AnnotatedString and a remembered vector painter, each null when absent.
 */
package app.snackbar

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.AnnotatedString

class IconText(
    private val text: String? = null,
    private val icon: ImageVector? = null,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        Avatar(
            text = text?.let { AnnotatedString(it) },
            icon = icon?.let{ rememberVectorPainter(it) },
        )
    }
}
