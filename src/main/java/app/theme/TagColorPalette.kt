package app.theme

import g2.d0_2

/**
 * Tag colours; the light and dark palettes assign the same tokens here.
 */
data class TagColorPalette(
    val highlight: d0_2,
    val draft: d0_2,
    val pending: d0_2,
    val approved: d0_2,
    val analysing: d0_2,
    val declined: d0_2,
    val darkText: d0_2,
    val lightText: d0_2,
)
