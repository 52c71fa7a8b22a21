/*
 * Defines top-level composable lambdas for camera permission content: a cat animation, plus texts
 * for the title, the missing-permission message and the open-settings label.
 */
package app.camera.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.animation.CatAnimation
import com.obvedex.payday.R

val permissionRationaleLambda: @Composable () -> Unit = {
    CatAnimation()
}

/**
 * Shows the same string resource as settingsTitleLambda.
 */
val cameraRequiredTitleLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.exp_camera_permission_required_title))
}

val cameraMissingMessageLambda: @Composable () -> Unit = {
    Text(
        stringResource(R.string.exp_camera_permission_missing_message),
    )
}

val openSettingsLabelLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.exp_open_settings_label))
}
