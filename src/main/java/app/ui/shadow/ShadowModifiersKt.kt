package app.ui.shadow

import android.annotation.SuppressLint

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.dp

import theme.LocalPalette

/**
 * The outer composed reads LocalPalette, which is only available during composition, so the shadow
 * color follows the current palette.
 */
@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.shadowComposed(enabled: Boolean): Modifier {
    val modifier = this.composed {
        val localColor = LocalPalette.current
        // Inner modifier skips inspector info; shadow is 10% alpha, 4dp elevation, no offset and
        // zero blur radius.
        Modifier.composed(
            inspectorInfo = NoInspectorInfo,
            factory = composedShadowModifier(
                color = localColor.shadow,
                alpha = 0.1F,
                enabled = enabled,
                elevation = 4.dp,
                offsetX = 0.dp,
                offsetY = 0.dp,
                blurRadius = 0.dp
            )
        )
    }
    return modifier
}
