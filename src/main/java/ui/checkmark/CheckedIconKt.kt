/*
 * Composable checkmark icon tinted with the theme's green, labelled from the R.string.checked
 * resource through e0_2.r and the current composer. The caller's modifier is appended after a
 * fixed chain built with h_2.o and f_2.g.
 */
package ui.checkmark

import androidx.camera.core.impl.e0_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.obvedex.payday.R
import icons.checkmarkIcon
import material.Icon
import material.LocalThemeColors

@Composable
fun CheckedIcon(modifier: Modifier = Modifier) {
    Icon(
        imageVector = checkmarkIcon(),
            contentDescription = e0_2.r(R.string.checked, currentComposer),
        modifier = f_2.g(h_2.o(Modifier, 24f), 6f, 4f).then(modifier),
        tint = LocalThemeColors.current.green,
    )
}
