package app.camera.ui

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.PrimaryButton

/**
 * A primary button showing the pick-document label.
 *
 * @param modifier The modifier for this element
 * @param enabled Whether this element is enabled
 * @param onClick called when this element is clicked
 */
@Composable
fun CameraButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // These arguments are positional, so reordering PrimaryButton's parameters would change their
    // meaning here.
    PrimaryButton(
        modifier,
        enabled,
        onClick,
        pickDocumentLabelLambda,
    )
}

/**
 * An icon button showing the document icon.
 *
 * @param modifier The modifier for this element
 * @param enabled Whether this element is enabled
 * @param onClick called when this element is clicked
 */
@Composable
fun CameraIconButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Named arguments keep this call independent of IconButton's parameter order. The content is
    // the shared document icon.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        content = documentIconLambda,
    )
}
