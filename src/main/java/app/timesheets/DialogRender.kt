package app.timesheets

import androidx.compose.runtime.Composable

/**
 * Renders ListFooter with the given visibility and dismiss action.
 */
class DialogRender(
    private val show: Boolean,
    private val onDismiss: () -> Unit,
    val flags: Int
) {

    @Composable
    operator fun invoke() {
        // show maps to the footer's enabled flag and onDismiss to its navigate action.
        ListFooter(
            enabled = show,
            onNavigate = onDismiss
        )
    }
}
