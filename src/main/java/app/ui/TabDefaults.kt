/*
 * Holds shared size, shape, elevation and colour defaults for tab buttons. The elevation and
 * colour values are composable because they are built through composable ButtonDefaults calls.
 */
package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.resolvePalette

object TabDefaults {
    /**
     * This is a plain Float, not a Dp, so it carries no unit until a caller converts it.
     */
    val TabHeight: Float = 44f

    val TabShape: RoundedCornerShape = RoundedCornerShape(8.dp)

    /**
     * Tabs rest flat: elevation is 8dp only while pressed and 0dp when idle or disabled.
     */
    @Composable
    fun TabSpacing(): ButtonElevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 8.dp,
        disabledElevation = 0.dp,
    )

    /**
     * Returns button colours from the palette's secondary button fill and text colours, with
     * separate enabled and disabled values.
     */
    @Composable
    fun TabTextStyle(): ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = resolvePalette().buttons.secondaryDefault,
        contentColor = resolvePalette().buttonTexts.secondaryDefault,
        disabledBackgroundColor = resolvePalette().buttons.secondaryDisabled,
        disabledContentColor = resolvePalette().buttonTexts.secondaryDisabled,
    )
}
