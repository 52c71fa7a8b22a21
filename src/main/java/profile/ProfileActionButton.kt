/*
 * Draws a padded surface in grey resource colors whose click runs the given handler, with its
 * inner content taken from a shared feedback singleton.
 */
package profile

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.SurfaceContent
import com.obvedex.payday.R

@Composable
fun ProfileActionButton(onClick: () -> Unit) {
    val backgroundColor = colorResource(R.color.grey6)
    val borderColor = colorResource(R.color.grey8)
    // Arguments are positional, so their order must match SurfaceContent's parameter list.
    SurfaceContent(backgroundColor, Modifier.padding(horizontal = 16.dp), borderColor, null, onClick, FeedbackComposableSingletons.feedbackScaffold)
}
