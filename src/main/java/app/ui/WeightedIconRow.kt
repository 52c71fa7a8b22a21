/*
 * Lays out a vertically centred row: a 12dp leading gap, the text slot, then a trailing element
 * chosen only by whether icon is null.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.local.LocalDarkMode
import app.theme.darkPalette
import app.theme.lightPalette
import com.obvedex.payday.R

@Composable
fun WeightedIconRow(
    icon: (() -> Unit)?,
    text: @Composable (() -> Unit)
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.width(12.dp))
        // The Row measures this weighted child after the others, so the text gets at most the
        // leftover width; fill = false lets it stay narrower than that.
        Box(modifier = Modifier.weight(1f, fill = false)) {
            text()
        }
        // A null icon gives a 12dp trailing gap; otherwise a 32dp ic_cancel_small icon is drawn,
        // and the icon lambda itself is not invoked here.
        if (icon == null) {
            Spacer(Modifier.width(12.dp))
        } else {
            // The tint follows LocalDarkMode, picking the dark or light palette's primary content
            // colour.
            val paletteRes = if (LocalDarkMode.current) darkPalette else lightPalette
            Icon(
                painter = painterResource(R.drawable.ic_cancel_small),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = paletteRes.content.primary
            )
        }
    }
}
