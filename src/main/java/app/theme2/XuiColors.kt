package app.theme2

import g2.d0_2
import j1.m0_2

/**
 * Each theme in XuiThemeColors builds one instance. Equality and copy() cover only constructor
 * fields, so colorScheme takes no part in equals, but every copy() builds it again.
 */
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
     * The arguments are positional, so they must keep this order. isLight goes last and comes from
     * the flag above, not from the material fields.
     */
    val colorScheme = m0_2(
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
        val primary: d0_2,
        val secondary: d0_2
    )

    data class Action(
        val primary: d0_2,
        val secondary: d0_2,
        val tertiary: d0_2,
        val quaternary: d0_2,
        val primaryAction: d0_2,
        val secondaryAction: d0_2,
        val inactiveAction: d0_2
    )

    data class Sentiment(
        val positive: d0_2,
        val warning: d0_2,
        val negative: d0_2
    )

    data class Content(
        val primary: d0_2,
        val secondary: d0_2,
        val tertiary: d0_2,
        val inversePrimary: d0_2,
        val inverseSecondary: d0_2
    )

    data class Background(
        val primary: d0_2,
        val secondary: d0_2,
        val tertiary: d0_2,
        val quaternary: d0_2,
        val inversePrimary: d0_2,
        val inverseSecondary: d0_2,
        val surface: d0_2,
        val elevation: d0_2,
        val secondElevation: d0_2
    )

    data class Border(
        val primary: d0_2,
        val secondary: d0_2,
        val tertiary: d0_2
    )

    /**
     * alpha defaults to 0.4f, and neither theme overrides it.
     */
    data class Disabled(
        val primary: d0_2,
        val secondary: d0_2,
        val alpha: Float = 0.4f
    )

    data class Text(
        val primaryText: d0_2,
        val secondaryText: d0_2,
        val tertiaryText: d0_2,
        val interactiveText: d0_2
    )

    /**
     * These fields feed colorScheme one for one, in declaration order.
     */
    data class MaterialColors(
        val primary: d0_2,
        val primaryVariant: d0_2,
        val secondary: d0_2,
        val secondaryVariant: d0_2,
        val background: d0_2,
        val surface: d0_2,
        val error: d0_2,
        val onPrimary: d0_2,
        val onSecondary: d0_2,
        val onBackground: d0_2,
        val onSurface: d0_2,
        val onError: d0_2,
    )
}
