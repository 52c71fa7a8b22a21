package app.snackbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.dp
import app.identity2.ThemeUtils
import app.theme2.TypographyDefaults
import app.theme2.XuiColors
import app.theme2.XuiStyles
import app.theme2.XuiThemeColors
import app.theme2.XuiTypography

/**
 * Resolves light or dark, then exposes the colors, the typography and the built XuiStyles through
 * composition locals, so screens read them with no parameters passed down.
 */
object AppTheme {

    /**
     * Only SYSTEM consults the device setting; LIGHT and DARK ignore it.
     */
    enum class ThemeMode { LIGHT, DARK, SYSTEM }

    /**
     * Returns the palette that ThemedContent chose, for content composed inside it.
     */
    @Composable
    fun currentColors() = ThemeLocals.localTheme.current

    /**
     * Reads localTypography, which ThemedContent fills with the XuiStyles it builds, not with the
     * XuiTypography argument.
     */
    @Composable
    fun currentTypography() = ThemeLocals.localTypography.current

    /**
     * Reads localConfig, which ThemedContent fills with the typography argument; the styles below
     * take their text styles (button, bodyOne, footnote and so on) from here.
     */
    @Composable
    fun currentShapes() = ThemeLocals.localConfig.current

    /**
     * Wraps content in the full theme. Passing only themeMode uses the default palettes and
     * typography.
     */
    @Composable
    fun ThemedContent(
        themeMode: ThemeMode = ThemeMode.SYSTEM,
        lightColors: XuiColors = XuiThemeColors.lightColors,
        darkColors: XuiColors = XuiThemeColors.darkColors,
        typography: XuiTypography = TypographyDefaults.typography,
        content: @Composable () -> Unit,
    ) {
        // isDarkTheme() is called only for SYSTEM, so a fixed mode does not depend on the device.
        val useDarkTheme = when (themeMode) {
            ThemeMode.LIGHT -> false
            ThemeMode.DARK -> true
            ThemeMode.SYSTEM -> isDarkTheme()
        }
        
        // Only one palette is provided. Every currentColors() call below reads this choice.
        val colors = if (useDarkTheme) darkColors else lightColors

        // This provider must enclose everything after it, because the currentColors() and
        // currentShapes() calls that build the styles read these locals. Reading them outside this
        // block would not see the palette just chosen.
        CompositionLocalProvider (
            ThemeLocals.localTheme provides colors,
            ThemeLocals.localConfig provides typography,
        ) {
            // Gets the color scheme of the chosen palette. Only the scale of the typography
            // argument is passed here, with typography itself as null.
            ThemeUtils.ProvideTheme(
                colorScheme = currentColors().colorScheme,
                typography = null,
                typographyScale = typography.typographyScale,
            ) {
                // Shared by the main section headers and the styles themselves
                val divider = XuiStyles.Divider(
                    color = currentColors().background.quaternary,
                )

                // Also used as the icon button of every section header
                val pillButton = XuiStyles.Button(
                    contentPadding = PaddingValues(16.dp, 14.dp),
                    radius = 0.dp,
                    elevation = 0.dp,
                    text = currentShapes().smallButton,
                    contentAlignment = Alignment.CenterHorizontally,
                    ripple = currentColors().action.primary.copy(alpha = 0.12f),
                    container = currentColors().action.primary,
                    containerDisabled = currentColors().disabled.primary,
                    content = Color.Transparent,
                    contentDisabled = Color.Transparent,
                    border = BorderStroke(1.dp, Color.Transparent),
                    contentBorder = BorderStroke(1.dp, Color.Transparent),
                )

                // Built inside both providers so each color and text style matches the chosen
                // mode. divider and pillButton are single shared instances: changing either
                // changes all three section headers, and the pill button is also the buttonPill
                // style.
                val xuiStyles = XuiStyles(
                    surface = XuiStyles.Switch(
                        surface = currentColors().action.sentiment,
                        stroke = currentColors().background.inverseSecondary,
                        thumb = currentColors().action.tertiary,
                        track = currentColors().disabled.run { if (currentColors().isLight) primary else secondary },
                        trackDisabled = currentColors().action.primary,
                        thumbDisabled = currentColors().background.run { if (currentColors().isLight) primary else inversePrimary },
                        strokeDisabled = currentColors().action.sentiment,
                        trackChecked = currentColors().disabled.run { if (currentColors().isLight) secondary else primary },
                    ),
                    inputField = XuiStyles.InputField(
                        radius = 8.dp,
                        labelContent = currentShapes().bodyOne,
                        labelBackground = currentShapes().bodyOne,
                        labelDescription = currentShapes().label,
                        valueContent = currentShapes().footnote,
                        helpContent = currentShapes().footnote,
                        errorContent = currentColors().content.primary,
                        containerFilledBackground = currentColors().content.primary,
                        containerFilledDisabledBackground = currentColors().content.primary,
                        containerFilledFocusedBackground = currentColors().content.tertiary,
                        containerFilledHoveredBackground = currentColors().disabled.primary,
                        containerFilledPressedBackground = currentColors().disabled.primary,
                        containerGhostBackground = currentColors().content.primary,
                        containerGhostDisabledBackground = currentColors().content.tertiary,
                        containerGhostErrorBackground = currentColors().disabled.primary,
                        containerGhostFocusedBackground = currentColors().content.tertiary,
                        containerGhostHoveredBackground = currentColors().disabled.primary,
                        containerGhostPressedBackground = currentColors().sentiment.tertiary,
                        containerOutlineBackground = Color.Transparent,
                        containerOutlineDisabledBackground = Color.Transparent,
                        containerOutlineErrorBackground = Color.Transparent,
                        containerOutlineFocusedBackground = currentColors().disabled.secondary,
                        containerOutlineHoveredBackground = Color.Transparent,
                        containerOutlinePressedBackground = BorderStroke(0.5.dp, currentColors().border.primary),
                        containerOutlineDisabledContent = BorderStroke(1.dp, currentColors().action.primary),
                        containerOutlineErrorContent = BorderStroke(1.dp, currentColors().sentiment.tertiary),
                        containerOutlineFocusedContent = BorderStroke(0.5.dp, currentColors().disabled.primary),
                        containerOutlinePressedContent = BorderStroke(0.5.dp, currentColors().border.primary),
                    ),
                    topAppBar = XuiStyles.TopAppBar(
                        container = currentColors().brand.primary,
                        content = currentColors().content.inverse,
                        elevation = 4.dp,
                    ),
                    card = XuiStyles.Card(
                        radius = 0.dp,
                        elevation = 4.dp,
                        content = currentColors().content.primary,
                        container = currentColors().background.primary,
                        border = BorderStroke(1.dp, currentColors().border.secondary),
                    ),
                    icon = XuiStyles.Icon(
                        size = 24.dp,
                    ),
                    button = XuiStyles.Button(
                        contentPadding = PaddingValues(16.dp, 14.dp),
                        radius = 0.dp,
                        elevation = 0.dp,
                        text = currentShapes().button,
                        contentAlignment = Alignment.CenterHorizontally,
                        ripple = currentColors().action.secondary.copy(alpha = 0.24f),
                        container = currentColors().content.inverse,
                        containerDisabled = currentColors().disabled.primary,
                        content = currentColors().action.primary,
                        contentDisabled = currentColors().disabled.secondary,
                        border = BorderStroke(1.dp, Color.Transparent),
                        contentBorder = BorderStroke(1.dp, Color.Transparent),
                    ),
                    buttonSmall = XuiStyles.Button(
                        contentPadding = PaddingValues(16.dp, 14.dp),
                        radius = 0.dp,
                        elevation = 0.dp,
                        text = currentShapes().button,
                        contentAlignment = Alignment.CenterHorizontally,
                        ripple = currentColors().action.primary.copy(alpha = 0.12f),
                        container = currentColors().action.primary,
                        containerDisabled = currentColors().disabled.primary,
                        content = Color.Transparent,
                        contentDisabled = Color.Transparent,
                        border = BorderStroke(1.dp, currentColors().action.primary),
                        contentBorder = BorderStroke(1.dp, currentColors().disabled.primary),
                    ),
                    buttonPill = pillButton,
                    floatingActionButton = XuiStyles.FloatingActionButton(
                        container = currentColors().content.inverse,
                        content = currentColors().action.primary,
                        contentBorder = BorderStroke(0.dp, Color.Transparent),
                        ripple = currentColors().action.secondary.copy(alpha = 0.24f),
                        padding = ButtonDefaults.ContentPadding,
                        radius = 6.dp,
                        elevation = 12.dp,
                        text = currentShapes().button,
                    ),
                    squareAvatar = XuiStyles.Avatar(
                        shape = RoundedCornerShape(2.dp),
                        align = CircleShape,
                        size = 24.dp,
                        text = currentShapes().avatar,
                    ),
                    largeAvatar = XuiStyles.Avatar(
                        shape = RoundedCornerShape(2.dp),
                        align = CircleShape,
                        size = 48.dp,
                        text = currentShapes().avatar,
                    ),
                    sectionHeader = XuiStyles.SectionHeader(
                        text = currentShapes().headingTwo,
                        divider = divider,
                        corner = 16.dp to 0.dp,
                        blend = PaddingValues(16.dp, 32.dp, 16.dp, 12.dp),
                        content = currentColors().content.primary,
                        icon = pillButton,
                    ),
                    sectionHeaderMinor = XuiStyles.SectionHeader(
                        text = currentShapes().subheading,
                        divider = divider,
                        corner = 16.dp to 0.dp,
                        blend = PaddingValues(16.dp, 32.dp, 16.dp, 12.dp),
                        content = currentColors().content.primary,
                        icon = pillButton,
                    ),
                    sectionHeaderSmall = XuiStyles.SectionHeader(
                        text = currentShapes().overline,
                        divider = XuiStyles.Divider(
                            color = Color.Transparent,
                        ),
                        corner = 0.dp to 0.dp,
                        blend = PaddingValues(16.dp, 4.dp, 12.dp, 4.dp),
                        content = currentColors().content.primary,
                        icon = pillButton,
                    ),
                    tag = XuiStyles.Tag(
                        content = currentColors().content.secondary,
                        padding = PaddingValues(8.dp, 4.dp),
                        size = 16.dp,
                        shape = RoundedCornerShape(4.dp),
                        container = currentColors().content.secondary,
                        containerDisabled = Color.Transparent,
                        containerFocused = BorderStroke(1.dp, currentColors().border.secondary),
                    ),
                    snackbar = XuiStyles.Snackbar(
                        shape = RoundedCornerShape(4.dp),
                        container = LocalColorScheme.current.primary.copy(alpha = 0.8f).compositeOver(LocalColorScheme.current.onSurface),
                        content = currentColors().background.primary,
                        button = LocalColorScheme.current.run {
                            // Container: primary at 0.8 alpha composited over onSurface. Over an
                            // opaque onSurface, each channel is 0.8 × primary + 0.2 × onSurface,
                            // and the result is opaque. The button color works the same way in
                            // dark mode: 0.6 × onSurface + 0.4 × onPrimary. In light mode it uses
                            // surfaceVariant unchanged.
                            if (isDark)
                                onSurface.copy(alpha = 0.6f).compositeOver(onPrimary)
                            else
                                surfaceVariant
                        },
                        elevation = 6.dp,
                    ),
                    cell = XuiStyles.Cell(
                        heading = currentShapes().subheading,
                        description = currentShapes().bodyTwo,
                        headingColor = currentColors().content.primary,
                        descriptionColor = currentColors().content.secondary,
                        contentPadding = PaddingValues(16.dp, 14.dp),
                        iconSize = 24.dp,
                        contentPaddingStart = 8.dp,
                        contentPaddingEnd = 8.dp,
                        subtextWrapWidth = 280,
                    ),
                    progressToken = XuiStyles.ProgressIndicator(
                        track = currentColors().action.tertiary,
                        indicator = currentColors().action.primary,
                        strokeWidth = 4.dp,
                    ),
                    radioButton = XuiStyles.ProgressIndicator(
                        track = currentColors().action.tertiary,
                        indicator = currentColors().action.primary,
                        strokeWidth = 4.dp,
                    ),
                    chip = XuiStyles.Chip(
                        container = currentColors().action.primary,
                        containerSelected = currentColors().action.secondary,
                        containerDisabled = currentColors().disabled.primary,
                        containerHover = Color.Transparent,
                        border = currentColors().action.tertiary,
                        borderSelected = Color.Transparent,
                        borderDisabled = BorderStroke(1.dp, currentColors().border.secondary),
                        content = BorderStroke(1.dp, currentColors().action.primary),
                        contentSelected = BorderStroke(1.dp, currentColors().disabled.primary),
                        contentDisabled = currentColors().action.primary.copy(alpha = 0.12f),
                    ),
                    divider = divider,
                )

                // LocalContentAlpha is pinned to 1f so content colors draw at full strength
                // instead of inheriting a reduced alpha from an enclosing scope. Selection colors
                // are reset to the defaults.
                CompositionLocalProvider(
                    ThemeLocals.localTypography provides xuiStyles,
                    LocalContentAlpha provides 1f,
                    LocalTextSelectionColors provides DefaultTextSelectionColors,
                ) {
                    // Paints background.primary behind all themed content, so screens need no
                    // background of their own.
                    Surface(
                        color = currentColors().background.primary,
                        content = content,
                    )
                }
            }
        }
    }
}
