package app.theme2

import c3.a0_2
import j1.y8_2

data class XuiTypography(
    val display: a0_2,
    val headingOne: a0_2,
    val headingTwo: a0_2,
    val subheading: a0_2,
    val bodyOne: a0_2,
    val bodyTwo: a0_2,
    val footnote: a0_2,
    val label: a0_2,
    val button: a0_2,
    val smallButton: a0_2,
    val overline: a0_2,
    val avatar: a0_2
) {
    /**
     * Display fills the first four slots and subheading the next two; label, smallButton and
     * avatar are never passed into this scale.
     */
    val typographyScale = y8_2(
        display,
        display,
        display,
        display,
        headingOne,
        headingTwo,
        subheading,
        subheading,
        bodyOne,
        bodyTwo,
        button,
        footnote,
        overline,
        1
    )

    companion object {
        // Replaces only button; the other eleven styles are kept as given.
        fun withButton(typography: XuiTypography, button: a0_2) = typography.copy(
            button = button,
        )
    }
}
