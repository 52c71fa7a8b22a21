/*
 * Contract for styling system bars. Each color setter takes a transform, which is applied when
 * requested dark icons do not take effect.
 */
package ui.systembars

import g2.Color

interface SystemBarsStyler {
    fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    )

    fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    )

    fun setLightStatusBars(darkIcons: Boolean)
}
