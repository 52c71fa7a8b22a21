package app.theme2

/**
 * Both palettes use only shared AppColors constants, and neither copies from the other. They
 * mirror each other along the neutral scale. content.primary is neutral900 in light and
 * paletteWhite in dark, and background.primary is the reverse.
 */
object XuiThemeColors {
    /**
     * Each inverse value equals the normal primary of the opposite role: content.inversePrimary
     * (paletteWhite) matches background.primary, and background.inversePrimary (neutral900)
     * matches content.primary. material.error reuses negativeLight from sentiment, so both change
     * together only if both are edited. The primary brand and action shade is brand500 in brand,
     * action, material and interactiveText. Disabled keeps its 0.4f alpha default.
     */
    val lightColors = XuiColors(
        isLight = true,
        brand = XuiColors.Brand(
            primary = AppColors.brand500,
            secondary = AppColors.brand700
        ),
        action = XuiColors.Action(
            primary = AppColors.brand500,
            secondary = AppColors.brand700,
            tertiary = AppColors.brand100,
            quaternary = AppColors.brand300,
            primaryAction = AppColors.brand500,
            secondaryAction = AppColors.brand800,
            inactiveAction = AppColors.neutral600
        ),
        sentiment = XuiColors.Sentiment(
            positive = AppColors.positiveLight,
            warning = AppColors.warningLight,
            negative = AppColors.negativeLight
        ),
        content = XuiColors.Content(
            primary = AppColors.neutral900,
            secondary = AppColors.neutral700,
            tertiary = AppColors.neutral500,
            inversePrimary = AppColors.paletteWhite,
            inverseSecondary = AppColors.neutral200
        ),
        background = XuiColors.Background(
            primary = AppColors.paletteWhite,
            secondary = AppColors.neutral100,
            tertiary = AppColors.neutral200,
            quaternary = AppColors.neutral300,
            inversePrimary = AppColors.neutral900,
            inverseSecondary = AppColors.neutral500,
            surface = AppColors.paletteWhite,
            elevation = AppColors.neutral100,
            secondElevation = AppColors.neutral300
        ),
        border = XuiColors.Border(
            primary = AppColors.neutral500,
            secondary = AppColors.neutral200,
            tertiary = AppColors.neutral900
        ),
        disabled = XuiColors.Disabled(
            primary = AppColors.neutral400,
            secondary = AppColors.neutral100
        ),
        material = XuiColors.MaterialColors(
            primary = AppColors.brand500,
            primaryVariant = AppColors.brand400,
            secondary = AppColors.brand700,
            secondaryVariant = AppColors.brand800,
            background = AppColors.paletteWhite,
            surface = AppColors.paletteWhite,
            error = AppColors.negativeLight,
            onPrimary = AppColors.paletteWhite,
            onSecondary = AppColors.paletteWhite,
            onBackground = AppColors.neutral900,
            onSurface = AppColors.neutral900,
            onError = AppColors.paletteWhite,
        ),
        text = XuiColors.Text(
            primaryText = AppColors.neutral900,
            secondaryText = AppColors.neutral700,
            tertiaryText = AppColors.neutral600,
            interactiveText = AppColors.brand500
        )

    )
    /**
     * The primary brand shade moves from brand500 to brand400 here and is repeated across brand,
     * action, material and interactiveText. secondaryAction is paletteWhite rather than a brand
     * shade. onPrimary, onSecondary and onError are neutral900, where light uses paletteWhite.
     * isLight false reaches colorScheme through the constructor.
     */
    val darkColors = XuiColors(
        isLight = false,
        brand = XuiColors.Brand(
            primary = AppColors.brand400,
            secondary = AppColors.brand300
        ),
        action = XuiColors.Action(
            primary = AppColors.brand400,
            secondary = AppColors.brand300,
            tertiary = AppColors.brand800,
            quaternary = AppColors.brand600,
            primaryAction = AppColors.brand400,
            secondaryAction = AppColors.paletteWhite,
            inactiveAction = AppColors.neutral500
        ),
        sentiment = XuiColors.Sentiment(
            positive = AppColors.positiveDark,
            warning = AppColors.warningDark,
            negative = AppColors.negativeDark
        ),
        content = XuiColors.Content(
            primary = AppColors.paletteWhite,
            secondary = AppColors.neutral200,
            tertiary = AppColors.neutral400,
            inversePrimary = AppColors.neutral900,
            inverseSecondary = AppColors.neutral700
        ),
        background = XuiColors.Background(
            primary = AppColors.neutral900,
            secondary = AppColors.neutral800,
            tertiary = AppColors.neutral700,
            quaternary = AppColors.neutral600,
            inversePrimary = AppColors.paletteWhite,
            inverseSecondary = AppColors.neutral400,
            surface = AppColors.neutral900,
            elevation = AppColors.neutral800,
            secondElevation = AppColors.neutral700
        ),
        border = XuiColors.Border(
            primary = AppColors.neutral400,
            secondary = AppColors.neutral700,
            tertiary = AppColors.paletteWhite,
        ),
        disabled = XuiColors.Disabled(
            primary = AppColors.neutral500,
            secondary = AppColors.neutral800
        ),
        material = XuiColors.MaterialColors(
            primary = AppColors.brand400,
            primaryVariant = AppColors.brand700,
            secondary = AppColors.brand300,
            secondaryVariant = AppColors.brand200,
            background = AppColors.neutral900,
            surface = AppColors.neutral900,
            error = AppColors.negativeDark,
            onPrimary = AppColors.neutral900,
            onSecondary = AppColors.neutral900,
            onBackground = AppColors.paletteWhite,
            onSurface = AppColors.paletteWhite,
            onError = AppColors.neutral900
        ),
        text = XuiColors.Text(
            primaryText = AppColors.paletteWhite,
            secondaryText = AppColors.neutral400,
            tertiaryText = AppColors.neutral500,
            interactiveText = AppColors.brand400
        )

    )
}
