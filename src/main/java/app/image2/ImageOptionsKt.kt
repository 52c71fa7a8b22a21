/*
 * Draws a painter with Compose's Image, taking the description, alignment, scaling, alpha and
 * color filter from the options.
 */
package app.image2

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@Composable
internal fun renderImage(
    options: ImageOptions,
    modifier: Modifier,
    painter: Painter
){
    // The caller's modifier is passed through unchanged, so sizing and placement stay with the
    // caller.
    Image(
        painter = painter,
        contentDescription = options.contentDescription,
        modifier = modifier,
        alignment = options.alignment,
        contentScale = options.contentScale,
        alpha = options.alpha,
        colorFilter = options.colorFilter
    )
}
