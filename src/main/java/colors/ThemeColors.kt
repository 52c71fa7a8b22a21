package colors

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme2.XuiThemeColors
import app.ui.theme.LocalDarkTheme

/**
 * The Material colour schemes of the app (XuiThemeColors') and the text colours that follow
 * LocalDarkTheme.
 */
object ThemeColors {
    fun light(): Colors = XuiThemeColors.lightColors.colorScheme

    fun dark(): Colors = XuiThemeColors.darkColors.colorScheme

    /** Headings and main text. */
    @Composable
    fun primaryTextColor(): Color = (if (LocalDarkTheme.current) XuiThemeColors.darkColors else XuiThemeColors.lightColors).text.primaryText

    /** Body and supporting text, a step softer than [primaryTextColor]. */
    @Composable
    fun secondaryTextColor(): Color = (if (LocalDarkTheme.current) XuiThemeColors.darkColors else XuiThemeColors.lightColors).text.secondaryText
}
