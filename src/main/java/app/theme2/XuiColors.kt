/*
 * Holds one full theme palette as color groups keyed by role, and derives a Material Colors scheme
 * from it. colorScheme is computed once in the constructor from the material group and isLight. A
 * copy made with copy therefore gets a scheme rebuilt from its new values. Callers read either the
 * role groups or colorScheme.
 */
package app.theme2

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

data class XuiColors(
    val isLight: Boolean,
    val brand: Brand,
    val action: Action,
    val sentiment: Sentiment,
    val content: Content,
    val background: Background,
    val border: Border,
    val disabled: Disabled,
    val material: MaterialColors,
    val text: Text
) {
    /**
     * Arguments are positional, so their order must match the Colors constructor: primary,
     * primaryVariant, secondary, secondaryVariant, background, surface, error, then the five
     * on-colors, then isLight. Swapping two lines would still compile but mix up the roles.
     */
    val colorScheme = Colors(
        material.primary,
        material.primaryVariant,
        material.secondary,
        material.secondaryVariant,
        material.background,
        material.surface,
        material.error,
        material.onPrimary,
        material.onSecondary,
        material.onBackground,
        material.onSurface,
        material.onError,
        isLight
    )

    data class Brand(
        val primary: Color,
        val secondary: Color
    )

    data class Action(
        val primary: Color,
        val secondary: Color,
        val tertiary: Color,
        val quaternary: Color,
        val primaryAction: Color,
        val secondaryAction: Color,
        val inactiveAction: Color
    )

    data class Sentiment(
        val positive: Color,
        val warning: Color,
        val negative: Color
    )

    data class Content(
        val primary: Color,
        val secondary: Color,
        val tertiary: Color,
        val inversePrimary: Color,
        val inverseSecondary: Color
    )

    data class Background(
        val primary: Color,
        val secondary: Color,
        val tertiary: Color,
        val quaternary: Color,
        val inversePrimary: Color,
        val inverseSecondary: Color,
        val surface: Color,
        val elevation: Color,
        val secondElevation: Color
    )

    data class Border(
        val primary: Color,
        val secondary: Color,
        val tertiary: Color
    )

    /**
     * alpha defaults to 0.4f when a palette omits it. It is stored next to the two colors and is
     * not applied to them here.
     */
    data class Disabled(
        val primary: Color,
        val secondary: Color,
        val alpha: Float = 0.4f
    )

    data class Text(
        val primaryText: Color,
        val secondaryText: Color,
        val tertiaryText: Color,
        val interactiveText: Color
    )

    /**
     * This group matches the twelve color slots of Material Colors. It has no isLight flag, which
     * comes from the outer class instead.
     */
    data class MaterialColors(
        val primary: Color,
        val primaryVariant: Color,
        val secondary: Color,
        val secondaryVariant: Color,
        val background: Color,
        val surface: Color,
        val error: Color,
        val onPrimary: Color,
        val onSecondary: Color,
        val onBackground: Color,
        val onSurface: Color,
        val onError: Color,
    )
}
