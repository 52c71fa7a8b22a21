/*
 * Renders the back icon as an icon button that passes taps to the caller's handler.
 */
package profile

import androidx.compose.runtime.Composable
import app.ui.ImageVectorIconButton
import icons.BackIcon

@Composable
fun BackButtonContent(onBackClick: () -> Unit) = ImageVectorIconButton(imageVector = BackIcon.get(), contentDescription = "Back button", onClick = onBackClick)
