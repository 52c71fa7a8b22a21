/*
 * Renders ListFooter with the stored enabled flag and navigate action; the scaffold state argument
 * is not read.
 */
package app.timesheets

import androidx.compose.runtime.Composable

/**
 * Collapsing toolbar content that renders ListFooter.
 */
class ScaffoldBody(
    val enabled: Boolean,
    val onNavigate: () -> Unit,
    val flags: Int
) {

    @Composable
    operator fun invoke(state: app.ui.ScaffoldState) {
        ListFooter(
            enabled = enabled,
            onNavigate = onNavigate
        )
    }
}
