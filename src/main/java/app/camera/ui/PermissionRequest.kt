package app.camera.ui

import com.newrelic.agent.android.NewRelic

import androidx.compose.foundation.layout.h_2
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable

import app.ui.ImageTitleCard

@Composable
fun PermissionRequest(onRequestPermission: () -> Unit) {
    // The session id is read only after the New Relic agent has started; before that the card
    // receives null.
    val screenId = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null

    ImageTitleCard(
        modifier = h_2.e(Modifier),
        rationale = PermissionDialogComposables.settingsRationaleLambda,
        message = PermissionDialogComposables.settingsTitleLambda,
        image = PermissionDialogComposables.settingsMissingLambda,
        label = PermissionDialogComposables.requestPermissionLambda,
        sessionId = screenId,
        onClick = onRequestPermission
    )
}
