package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme

// Label text of the expanded FAB, drawn in the current content color.
@Composable
internal fun AnimatedVisibilityScope.AnimatedVisibilityContent(
    content: @Composable () -> Unit,
) {
    // Copies the current content color into the text style, so label text matches the FAB color.
    ProvideTextStyle(MaterialTheme.typography.button.copy(color = LocalContentColor.current)) {
        content()
    }
}
