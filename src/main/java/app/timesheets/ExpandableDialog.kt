/*
 * Shows ListFooter with a navigate action that launches the activity result launcher with no
 * input.
 */
package app.timesheets

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable

/**
 * Renders ListFooter with an action that launches the given launcher.
 */
class ExpandableDialog(
    private val enabled: Boolean,
    private val launcher: ManagedActivityResultLauncher<Unit, Unit>,
    val flags: Int
) {

    @Composable
    operator fun invoke() {
        // This adapter is not remembered, so each recomposition creates a new one.
        val onNavigateLambda = LaunchFunctionAdapter(launcher)
        ListFooter(
            enabled = enabled,
            onNavigate = onNavigateLambda
        )
    }
}
