/*
 * Shows a "Confirm" text button that calls onAction when clicked.
 */
package app.ui.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.TextButton

@Composable
fun ActionButtonLambda(onAction: () -> Unit) {
    // Reuses one click lambda until onAction changes.
    TextButton(onClick = remember(onAction) { { onAction() } }) {
        Text("Confirm")
    }
}
