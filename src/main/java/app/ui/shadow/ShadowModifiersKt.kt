package app.ui.shadow

import android.annotation.SuppressLint

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color

import app.theme.resolvePalette

/**
 * The outer composed reads the palette, which is only available during composition, so the shadow
 * color follows the current palette.
 */
@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.shadowComposed(enabled: Boolean): Modifier {
    val modifier = this.composed {
        val localColor = resolvePalette()
        // Inner modifier skips inspector info; shadow is 10% alpha, 4dp elevation, no offset and
        // zero blur radius.
        Modifier.composed(
            inspectorInfo = NoInspectorInfo,
            factory = composedShadowModifier(
                color = localColor.content.primary,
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

/**
 * Draws a shadow of the given blur radius behind the content (composedShadowFactory); a null
 * color takes the palette's.
 */
fun Modifier.shadow(
    color: Color? = null,
    radius: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    alpha: Float = 0.1F,
    spreadRadius: Dp = 0.dp,
): Modifier = composed(
    inspectorInfo = NoInspectorInfo,
    factory = composedShadowFactory(color, radius, offsetX, offsetY, alpha, spreadRadius),
)
