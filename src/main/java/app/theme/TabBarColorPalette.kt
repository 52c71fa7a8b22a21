package app.theme

import g2.d0_2

/**
 * Selected and unselected tab colours; each theme supplies its own pair.
 */
data class TabBarColorPalette(
    val active: d0_2,
    val inactive: d0_2,
)
