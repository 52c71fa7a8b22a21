/*
 * Places the content and then a close icon button in a row on a Surface with the theme's small
 * shape and a faint tint. The chip never removes itself; the caller must drop it from its own
 * state inside onRemove.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obvedex.payday.R

/** A chip showing [content] with a button that calls [onRemove]. */
@Composable
fun RemovableChip(
    onRemove: () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // onSurface at 8% alpha gives a light translucent tint that follows the theme's colours in
    // both light and dark themes.
    Surface(modifier, shape = MaterialTheme.shapes.small, color = MaterialTheme.colors.onSurface.copy(alpha = 0.08f)) {
        // Padding only at the start, because the IconButton at the end brings its own touch-target
        // space.
        Row(Modifier.padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            content()
            IconButton(onClick = onRemove) {
                // The content description comes from a string resource, so screen readers announce
                // the remove action.
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.exp_remove_label_content_description))
            }
        }
    }
}
