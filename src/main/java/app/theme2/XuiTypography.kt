/*
 * Groups the app's twelve named text styles into one value and derives a Material Typography from
 * them. The Material scale has fewer distinct slots, so h1 to h4 all reuse display, subtitle1 and
 * subtitle2 both reuse subheading, and label, smallButton and avatar appear nowhere in it.
 */
package app.theme2

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

data class XuiTypography(
    val display: TextStyle,
    val headingOne: TextStyle,
    val headingTwo: TextStyle,
    val subheading: TextStyle,
    val bodyOne: TextStyle,
    val bodyTwo: TextStyle,
    val footnote: TextStyle,
    val label: TextStyle,
    val button: TextStyle,
    val smallButton: TextStyle,
    val overline: TextStyle,
    val avatar: TextStyle
) {
    /**
     * This is computed in the class body, so every copy rebuilds it from that copy's styles.
     */
    val typographyScale = Typography(
        h1 = display,
        h2 = display,
        h3 = display,
        h4 = display,
        h5 = headingOne,
        h6 = headingTwo,
        subtitle1 = subheading,
        subtitle2 = subheading,
        body1 = bodyOne,
        body2 = bodyTwo,
        button = button,
        caption = footnote,
        overline = overline,
    )

    companion object {
        // Only button changes; because copy calls the constructor, typographyScale.button picks up
        // the new style too.
        fun withButton(typography: XuiTypography, button: TextStyle) = typography.copy(
            button = button,
        )
    }
}
