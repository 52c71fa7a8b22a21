package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import app.theme.typography

// Label text of the expanded FAB, drawn in the current content color.
@Composable
internal fun AnimatedVisibilityScope.AnimatedVisibilityContent(
    content: @Composable () -> Unit,
) {
    // Copies the current content color into the text style, so label text matches the FAB color.
    ProvideTextStyle(typography().label.copy(color = LocalContentColor.current)) {
        content()
    }
}
