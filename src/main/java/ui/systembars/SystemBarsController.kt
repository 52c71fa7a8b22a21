/*
 * Sets status and navigation bar colors and icon appearance on a window through InsetsHelper. Each
 * color setter first requests light or dark icons, then reads the flag back. If dark icons were
 * requested but the flag is still false, the color goes through the given transform before it is
 * written as ARGB. With a null window every call does nothing, because no helper is created.
 */
package ui.systembars

import android.os.Build
import android.view.View
import android.view.Window
import g2.Color
import g2.toArgb
import v4.InsetsHelper

class SystemBarsController(
    view: View,
    private val window: Window?
) : SystemBarsStyler {

    /**
     * A null window leaves this null, which turns every insets call below into a no-op.
     */
    private val insetsController = window?.let {
        InsetsHelper(view, it)
    }

    override fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        setLightStatusBars(darkIcons)
        window?.statusBarColor = color
            .run {
                // This reads back the flag set just above. If the flag did not change, the
                // transform is applied instead.
                if (darkIcons && !(insetsController?.impl?.isAppearanceLightStatusBars ?: false)) {
                    transformColorForLightContent(this)
                } else {
                    this
                }
            }
            .toArgb()
    }

    override fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        insetsController?.impl?.isAppearanceLightNavigationBars = darkIcons
        // isNavigationBarContrastEnforced exists only from API 29 (Q), so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.isNavigationBarContrastEnforced = navigationBarContrastEnforced
        }
        window?.navigationBarColor = color
            .run {
                if (darkIcons && !(insetsController?.impl?.isAppearanceLightNavigationBars ?: false)) {
                    // Dark navigation bar buttons did not take effect, so the color is
                    // transformed instead.
                    transformColorForLightContent(this)
                } else {
                    this
                }
            }
            .toArgb()
    }

    /**
     * setStatusBarColor also calls this before it reads the flag back.
     */
    override fun setLightStatusBars(darkIcons: Boolean) {
        insetsController?.impl?.isAppearanceLightStatusBars = darkIcons
    }
}
