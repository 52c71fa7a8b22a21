package app.theme2

/**
 * Both palettes use only shared AppColors constants, and neither copies from the other. They
 * mirror each other along the neutral scale. content.primary is neutral900 in light and
 * white in dark, and background.primary is the reverse.
 */
object XuiThemeColors {
    /**
     * Each inverse value equals the normal primary of the opposite role: content.inversePrimary
     * (white) matches background.primary, and background.inversePrimary (neutral900)
     * matches content.primary. material.error reuses red from sentiment, so both change
     * together only if both are edited. The primary brand and action shade is blue in brand,
     * action, material and interactiveText. Disabled keeps its 0.4f alpha default.
     */
    val lightColors = XuiColors(
        isLight = true,
        brand = XuiColors.Brand(
            primary = AppColors.blue,
            secondary = AppColors.blueDark
        ),
        action = XuiColors.Action(
            primary = AppColors.blue,
            secondary = AppColors.blueDark,
            tertiary = AppColors.blueLightest,
            quaternary = AppColors.blueLight,
            primaryAction = AppColors.blue,
            secondaryAction = AppColors.blueDarkest,
            inactiveAction = AppColors.neutral600
        ),
        sentiment = XuiColors.Sentiment(
            positive = AppColors.green,
            warning = AppColors.orange,
            negative = AppColors.red
        ),
        content = XuiColors.Content(
            primary = AppColors.neutral900,
            secondary = AppColors.neutral700,
            tertiary = AppColors.neutral600,
            inversePrimary = AppColors.white,
            inverseSecondary = AppColors.neutral200
        ),
        background = XuiColors.Background(
            primary = AppColors.white,
            secondary = AppColors.neutral100,
            tertiary = AppColors.neutral200,
            quaternary = AppColors.neutral300,
            inversePrimary = AppColors.neutral900,
            inverseSecondary = AppColors.neutral600,
            surface = AppColors.white,
            elevation = AppColors.neutral100,
            secondElevation = AppColors.neutral300
        ),
        border = XuiColors.Border(
            primary = AppColors.neutral600,
            secondary = AppColors.neutral200,
            tertiary = AppColors.neutral900
        ),
        disabled = XuiColors.Disabled(
            primary = AppColors.neutral400,
            secondary = AppColors.neutral100
        ),
        material = XuiColors.MaterialColors(
            primary = AppColors.blue,
            primaryVariant = AppColors.blueBright,
            secondary = AppColors.blueDark,
            secondaryVariant = AppColors.blueDarkest,
            background = AppColors.white,
            surface = AppColors.white,
            error = AppColors.red,
            onPrimary = AppColors.white,
            onSecondary = AppColors.white,
            onBackground = AppColors.neutral900,
            onSurface = AppColors.neutral900,
            onError = AppColors.white,
        ),
        text = XuiColors.Text(
            primaryText = AppColors.neutral900,
            secondaryText = AppColors.neutral700,
            tertiaryText = AppColors.neutral600,
            interactiveText = AppColors.blue
        )

    )
    /**
     * The primary brand shade moves from blue to blueBright here and is repeated across brand,
     * action, material and interactiveText. secondaryAction is white rather than a brand
     * shade. onPrimary, onSecondary and onError are neutral900, where light uses white.
     * isLight false reaches colorScheme through the constructor.
     */
    val darkColors = XuiColors(
        isLight = false,
        brand = XuiColors.Brand(
            primary = AppColors.blueBright,
            secondary = AppColors.blueLight
        ),
        action = XuiColors.Action(
            primary = AppColors.blueBright,
            secondary = AppColors.blueLight,
            tertiary = AppColors.blueDarkest,
            quaternary = AppColors.blueMedium,
            primaryAction = AppColors.blueBright,
            secondaryAction = AppColors.white,
            inactiveAction = AppColors.neutral600
        ),
        sentiment = XuiColors.Sentiment(
            positive = AppColors.greenLight,
            warning = AppColors.orangeLight,
            negative = AppColors.redLight
        ),
        content = XuiColors.Content(
            primary = AppColors.white,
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
            inversePrimary = AppColors.white,
            inverseSecondary = AppColors.neutral400,
            surface = AppColors.neutral900,
            elevation = AppColors.neutral800,
            secondElevation = AppColors.neutral700
        ),
        border = XuiColors.Border(
            primary = AppColors.neutral400,
            secondary = AppColors.neutral700,
            tertiary = AppColors.white,
        ),
        disabled = XuiColors.Disabled(
            primary = AppColors.neutral600,
            secondary = AppColors.neutral800
        ),
        material = XuiColors.MaterialColors(
            primary = AppColors.blueBright,
            primaryVariant = AppColors.blueDark,
            secondary = AppColors.blueLight,
            secondaryVariant = AppColors.blueLighter,
            background = AppColors.neutral900,
            surface = AppColors.neutral900,
            error = AppColors.redLight,
            onPrimary = AppColors.neutral900,
            onSecondary = AppColors.neutral900,
            onBackground = AppColors.white,
            onSurface = AppColors.white,
            onError = AppColors.neutral900
        ),
        text = XuiColors.Text(
            primaryText = AppColors.white,
            secondaryText = AppColors.neutral400,
            tertiaryText = AppColors.neutral600,
            interactiveText = AppColors.blueBright
        )

    )
}
