package colors

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme2.AppColors
import app.ui.theme.LocalDarkTheme

/**
 * The Material colour schemes of the app and the text colours that follow LocalDarkTheme.
 */
object ThemeColors {
    fun light(): Colors = lightColors(
        primary = AppColors.blue,
        primaryVariant = AppColors.blueMedium,
        secondary = AppColors.blue,
        secondaryVariant = AppColors.blueMedium,
        background = AppColors.neutral100,
        surface = AppColors.white,
        error = AppColors.red,
        onPrimary = AppColors.white,
        onSecondary = AppColors.white,
        onBackground = AppColors.neutral950,
        onSurface = AppColors.neutral950,
        onError = AppColors.white,
    )

    fun dark(): Colors = darkColors(
        primary = AppColors.blueBright,
        primaryVariant = AppColors.blueLight,
        secondary = AppColors.blueBright,
        secondaryVariant = AppColors.blueLight,
        background = AppColors.neutral950,
        surface = AppColors.neutral900,
        error = AppColors.redLight,
        onPrimary = AppColors.white,
        onSecondary = AppColors.white,
        onBackground = AppColors.white,
        onSurface = AppColors.white,
        onError = AppColors.neutral950,
    )

    /** Headings and main text: near black when light, white when dark. */
    @Composable
    fun primaryTextColor(): Color = if (LocalDarkTheme.current) AppColors.white else AppColors.neutral950

    /** Body and supporting text, a step softer than [primaryTextColor]. */
    @Composable
    fun secondaryTextColor(): Color = if (LocalDarkTheme.current) AppColors.neutral300 else AppColors.neutral700
}
