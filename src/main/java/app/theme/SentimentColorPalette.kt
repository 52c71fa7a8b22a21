/*
 * Holds the four sentiment colours each XMMColorPalette carries, set per theme.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class SentimentColorPalette(
    val positive: Color,
    val negative: Color,
    val warning: Color,
    val neutral: Color,
)
