/*
 * Builds the app theme. ThemeWithTypography works out dark mode from a forced night-mode value or
 * the system setting and publishes it through LocalDarkTheme. It then builds the colour scheme
 * inside that scope, because the scheme providers read the local. It hands those colours, adjusted
 * shapes and a fixed typography to ThemeUtils.ProvideTheme around the content. ProvideThemeContent
 * is the shorthand entry that uses the scheme with background and surface swapped.
 */
package app.ui.theme

import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.identity2.ThemeUtils
import colors.ThemeColors

/**
 * A static local recomposes the whole provided subtree when its value changes, not only the
 * composables that read it.
 */
val LocalDarkTheme = staticCompositionLocalOf(DefaultDarkTheme)

/**
 * Keeps the default nightMode, so the system setting decides, and takes the swapped light scheme.
 */
@Composable
fun ProvideThemeContent(content: @Composable () -> Unit) = ThemeWithTypography(
    colorSchemeProvider = ColorSchemeProvider,
    content = { content() },
)

/**
 * nightMode expects Configuration night-mode constants; the default 0 (UI_MODE_NIGHT_UNDEFINED)
 * and any other value fall through to the system setting.
 */
@Composable
fun ThemeWithTypography(
    nightMode: Int = 0,
    colorSchemeProvider: @Composable () -> Colors = ColorSchemeDefault,
    content: @Composable () -> Unit,
) {
    // A forced night mode wins; otherwise the system setting decides.
    val darkTheme = when (nightMode) {
        Configuration.UI_MODE_NIGHT_NO -> false
        Configuration.UI_MODE_NIGHT_YES -> true
        else -> isSystemInDarkTheme()
    }
    CompositionLocalProvider(LocalDarkTheme provides darkTheme) {
        // Must run inside this provider block; called outside it, the provider would read the
        // outer or default LocalDarkTheme value instead.
        val colorScheme = colorSchemeProvider()
        // Both corner sizes are percentages of the shape's smaller side: a 100dp-tall card gets
        // 8dp medium corners and 16dp large corners. Other shapes come from the enclosing
        // MaterialTheme.
        val shapes = MaterialTheme.shapes.copy(
            medium = RoundedCornerShape(8),
            large = MaterialTheme.shapes.large.copy(all = CornerSize(16)),
        )
        // Text colours come straight from ThemeColors rather than from colorScheme. h1–h3, h5 and
        // the subtitles use the primary text colour, the rest use the secondary one, and button
        // sets no colour at all.
        ThemeUtils.ProvideTheme(
            colors = colorScheme,
            theme = shapes,
            typography = Typography(
                h1 = TextStyle(fontSize = 34.sp, fontWeight = FontWeight.Black, fontFamily = FontFamily.Default, color = ThemeColors.primaryTextColor()),
                h2 = TextStyle(fontSize = 28.sp, lineHeight = 32.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Default, color = ThemeColors.primaryTextColor()),
                h3 = TextStyle(fontSize = 20.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Default, color = ThemeColors.primaryTextColor()),
                h4 = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default, color = ThemeColors.secondaryTextColor()),
                h5 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Default, color = ThemeColors.primaryTextColor()),
                h6 = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default, color = ThemeColors.secondaryTextColor()),
                subtitle1 = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default, color = ThemeColors.primaryTextColor()),
                subtitle2 = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default, color = ThemeColors.primaryTextColor()),
                body1 = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, color = ThemeColors.secondaryTextColor()),
                body2 = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, color = ThemeColors.secondaryTextColor()),
                button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Default),
                caption = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default, color = ThemeColors.secondaryTextColor()),
                overline = TextStyle(fontSize = 11.sp, lineHeight = 14.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default, color = ThemeColors.secondaryTextColor()),
            ),
            content = content,
        )
    }
}
