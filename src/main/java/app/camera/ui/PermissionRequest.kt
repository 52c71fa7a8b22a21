/*
 * Shows a full-screen card that asks for camera permission. Its button runs the caller's
 * onRequestPermission callback. When the New Relic agent has started, its session id is shown as
 * the footer.
 */
package app.camera.ui

import com.newrelic.agent.android.NewRelic

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable

import app.ui.ImageTitleCard

@Composable
fun PermissionRequest(onRequestPermission: () -> Unit) {
    val screenId = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null

    ImageTitleCard(
        modifier = Modifier.fillMaxSize(),
        image = settingsRationaleLambda,
        title = settingsTitleLambda,
        subtitle = settingsMissingLambda,
        buttonText = requestPermissionLambda,
        footer = screenId?.let { id -> { Text(id) } },
        onButtonClick = onRequestPermission
    )
}
