/*
 * Draws the request-leave floating button, whose expanded look follows the Boolean held in
 * LocalFabState.
 */
package app.leave2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.FabButton.Fab
import app.ui.FabButton.LocalFabState

@Composable
fun LeaveFloatingButton(onClick: () -> Unit) {
    val fabState = LocalFabState.current
    // Keyed on onClick, so the wrapper lambda is rebuilt only when onClick changes.
    val onFabClick = remember(onClick) { { onClick() } }
    Fab(
        onClick = onFabClick,
        icon = RequestLeaveComposables.requestLeaveDescription,
        content = RequestLeaveComposables.requestLeaveLabel,
        expanded = fabState.state.value,
    )
}
