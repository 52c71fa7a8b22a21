package profile

import androidx.compose.runtime.Composable
import app.ui.ImageVectorIconButton

/**
 * Only draws the button; what going back does is left to onBackClick.
 */
@Composable
fun BackButtonContent(onBackClick: () -> Unit) = ImageVectorIconButton(imageVector = l1.b_2.a(), contentDescription = "Back button", onClick = onBackClick)
