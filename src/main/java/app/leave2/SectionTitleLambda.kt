package app.leave2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Content lambda for a small section title.
 */
internal class SectionTitleLambda(
    private val title: String
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The RowScope receiver is unused here, and only the text is shown.
        Text(text = title)
    }
}
