package app.theme

import g2.d0_2

/**
 * One colour per sentiment; both theme palettes set all four.
 */
data class SentimentColorPalette(
    val positive: d0_2,
    val negative: d0_2,
    val warning: d0_2,
    val neutral: d0_2,
)
