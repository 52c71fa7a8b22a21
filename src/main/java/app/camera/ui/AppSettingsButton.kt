/*
 * Shows a full-screen card explaining that camera access is missing. Its button opens this app's
 * page in the system settings so the user can grant the permission there. When the New Relic agent
 * is running, the card's footer shows the current session id.
 */
package app.camera.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.Composable

import com.newrelic.agent.android.NewRelic

import app.ui.ImageTitleCard

@Composable
fun AppSettingsButton() {
    val context = LocalContext.current

    // The session id is read only after isStarted() returns true. Otherwise screenId is null, and
    // the null footer means no footer is drawn.
    val screenId = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null

    ImageTitleCard(
        modifier = Modifier.fillMaxSize(),
        image = permissionRationaleLambda,
        title = cameraRequiredTitleLambda,
        subtitle = cameraMissingMessageLambda,
        buttonText = openSettingsLabelLambda,
        footer = screenId?.let { id -> { Text(id) } },
        onButtonClick = {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri
            context.startActivity(intent)
        }
    )
}
