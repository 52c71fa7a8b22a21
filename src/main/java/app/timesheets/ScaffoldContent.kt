package app.timesheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Renders ListLoadFailedContent with the given modifier and back action.
 */
class ScaffoldContent(
    val modifier: Modifier,
    val onBack: () -> Unit,
    val flags: Int
) {

    @Composable
    operator fun invoke() {
        // The failure content gets just the modifier and back action, with no retry callback.
        ListLoadFailedContent(
            modifier = modifier,
            onBack = onBack
        )
    }
}
