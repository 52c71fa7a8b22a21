package app.camera.ui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R
import androidx.compose.ui.graphics.Color

/**
 * This is the label content of CameraButton.
 */
val pickDocumentLabelLambda: @Composable () -> Unit = { Text(stringResource(R.string.exp_pick_document_label)) }

/**
 * This is shared by CameraIconButton, so every such button shows this icon with the white tint.
 */
val documentIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.exp_ic_document),
        contentDescription = "",
        tint = Color.White,
    )
}
