/*
 * Defines composable lambdas for a settings permission prompt: an animation, title, explanation
 * and request label.
 */
package app.camera.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.animation.HandWithPhoneAnimation
import com.obvedex.payday.R

val settingsRationaleLambda: @Composable () -> Unit = {
    HandWithPhoneAnimation()
}

/**
 * Shows the same string resource as cameraRequiredTitleLambda.
 */
val settingsTitleLambda: @Composable () -> Unit = {
    Text(stringResource(R.string.exp_camera_permission_required_title))
}

val settingsMissingLambda: @Composable () -> Unit = {
    Text(
        stringResource(
            R.string.exp_camera_permission_missing_explanation_message,
        ),
    )
}

/**
 * Unlike the other texts here, this label is a literal, not a string resource.
 */
val requestPermissionLambda: @Composable () -> Unit = { Text("Request permission") }
