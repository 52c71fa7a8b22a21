/*
 * Draws a drawable illustration, by default 200 dp square. A modifier from the caller replaces the
 * default completely, size included.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obvedex.payday.R

/** The illustration shown at the top of an error card. */
@Composable
fun ErrorImage(modifier: Modifier = Modifier.size(200.dp)) {
    // A null contentDescription marks the image as decorative, so accessibility services skip it.
    Image(
        painter = painterResource(R.drawable.x4e_illustration),
        contentDescription = null,
        modifier = modifier,
    )
}
