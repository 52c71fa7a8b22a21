/*
 * Sets up the app theme for a composable subtree. ThemedContent picks a light or dark XuiColors
 * palette from a ThemeMode and provides it, with an XuiTypography, through ThemeLocals. It then
 * passes the color scheme and type scale to ThemeUtils.ProvideTheme. Inside that, it builds a full
 * XuiStyles set of component styles (buttons, inputs, headers, snackbar and more) from the
 * provided palette and text styles, provides that set along with content alpha and ripple
 * settings, and draws the caller's content on a Surface. The current* accessors read these locals
 * back, so they reflect ThemedContent's values only when called inside its content.
 */
package app.snackbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalUseFallbackRippleImplementation
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.LocalRippleTheme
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
 * Holds no state of its own: every value it exposes is read from ThemeLocals composition locals. A
 * nested ThemedContent call therefore overrides the palette, text styles and component styles only
 * for its own subtree, and two sibling subtrees can use different modes.
 */
object AppTheme {

    /**
     * Read only by ThemedContent. LIGHT and DARK fix the palette, while SYSTEM, the default,
     * follows the device's dark setting as read during composition.
     */
    enum class ThemeMode { LIGHT, DARK, SYSTEM }

    /**
     * Returns the XuiColors held by ThemeLocals.localTheme. Inside ThemedContent this is the
     * palette picked from themeMode. Elsewhere it is whatever an enclosing provider or ThemeLocals
     * itself supplies, so each style below must be built inside the first provider to get the
     * chosen colors.
     */
    @Composable
    fun currentColors() = ThemeLocals.localTheme.current

    /**
     * Returns ThemeLocals.localTypography, which ThemedContent sets to the XuiStyles component set
     * it builds, not to an XuiTypography. That value is provided last, so only the caller's
     * content sees it; a call made while xuiStyles is still being built would read an outer value.
     */
    @Composable
    fun currentTypography() = ThemeLocals.localTypography.current

    /**
     * Returns ThemeLocals.localConfig, which ThemedContent sets to its typography argument. Every
     * text style used by the component styles, such as button, bodyOne and footnote, is read
     * through this accessor.
     */
    @Composable
    fun currentShapes() = ThemeLocals.localConfig.current

    /**
     * Wraps content in the theme in a fixed order: choose the palette, provide it with the
     * typography, pass both to ThemeUtils.ProvideTheme, build the component styles from the
     * provided values, then provide those styles and draw content. Nothing is remembered, so each
     * recomposition of this function builds every style object again. The opt-in and suppression
     * cover LocalUseFallbackRippleImplementation and LocalRippleTheme near the end. Custom
     * lightColors or darkColors reach every style color except the snackbar's background and
     * action colors, which come from MaterialTheme.colors.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Suppress("DEPRECATION_ERROR")
    @Composable
    fun ThemedContent(
        themeMode: ThemeMode = ThemeMode.SYSTEM,
        lightColors: XuiColors = XuiThemeColors.lightColors,
        darkColors: XuiColors = XuiThemeColors.darkColors,
        typography: XuiTypography = TypographyDefaults.typography,
        content: @Composable () -> Unit,
    ) {
        // isSystemInDarkTheme() is called only for SYSTEM, so a fixed mode does not depend on the device.
        val useDarkTheme = when (themeMode) {
            // Fixed light: lightColors is used even on a device set to dark.
            ThemeMode.LIGHT -> false
            // Fixed dark: darkColors is used even on a device set to light.
            ThemeMode.DARK -> true
            // Evaluated during composition, so the choice follows the device setting each time
            // this function recomposes rather than being stored.
            ThemeMode.SYSTEM -> isSystemInDarkTheme()
        }
        
        // Only this palette is provided; the other one goes unused for this call. For example,
        // themeMode = DARK with the defaults selects XuiThemeColors.darkColors. The switch styles
        // below branch on the palette's own isLight flag, not on useDarkTheme, so their colors
        // follow that flag whichever mode selected the palette.
        val colors = if (useDarkTheme) darkColors else lightColors

        // Provides the palette and the typography before anything below reads them. Calls to
        // currentColors() and currentShapes() after this point return these values, while a call
        // placed above it would return the outer ones. The component styles go in a second, later
        // provider because they are built from these values and cannot exist before them.
        CompositionLocalProvider (
            ThemeLocals.localTheme provides colors,
            ThemeLocals.localConfig provides typography,
        ) {
            // Gets the color scheme of the chosen palette. Only the scale of the typography
            // argument is passed here; the shapes stay those of the enclosing MaterialTheme.
            ThemeUtils.ProvideTheme(
                colors = currentColors().colorScheme,
                typography = typography.typographyScale,
            ) {
                // Shared by the main section headers and the styles themselves
                val divider = XuiStyles.Divider(
                    fill = currentColors().background.quaternary,
                )

                // Also used as the icon button of every section header
                val pillButton = XuiStyles.Button(
                    padding = PaddingValues(16.dp, 14.dp),
                    elevation = 0.dp,
                    pressedElevation = 0.dp,
                    textStyle = currentShapes().smallButton,
                    contentAlignment = Alignment.CenterHorizontally,
                    ripple = currentColors().action.primary.copy(alpha = 0.12f),
                    content = currentColors().action.primary,
                    contentDisabled = currentColors().disabled.primary,
                    background = Color.Transparent,
                    backgroundDisabled = Color.Transparent,
                    border = BorderStroke(1.dp, Color.Transparent),
                    borderDisabled = BorderStroke(1.dp, Color.Transparent),
                )

                // Built inside both providers so each color and text style matches the chosen
                // mode. divider and pillButton are single shared instances: changing either
                // changes all three section headers, and the pill button is also the
                // buttonTertiary style.
                val xuiStyles = XuiStyles(
                    switch = XuiStyles.Switch(
                        trackOn = currentColors().action.primary,
                        trackOff = currentColors().background.inverseSecondary,
                        trackOnDisabled = currentColors().action.tertiary,
                        trackOffDisabled = currentColors().disabled.run { if (currentColors().isLight) primary else secondary },
                        thumbOn = currentColors().action.primary,
                        thumbOff = currentColors().background.run { if (currentColors().isLight) primary else inversePrimary },
                        thumbOnDisabled = currentColors().action.primary,
                        thumbOffDisabled = currentColors().disabled.run { if (currentColors().isLight) secondary else primary },
                    ),
                    inputField = XuiStyles.InputField(
                        cornerRadius = 8.dp,
                        textStyle = currentShapes().bodyOne,
                        placeholderTextStyle = currentShapes().bodyOne,
                        labelTextStyle = currentShapes().label,
                        helpTextStyle = currentShapes().footnote,
                        helpErrorTextStyle = currentShapes().footnote,
                        content = currentColors().content.primary,
                        contentFocused = currentColors().content.primary,
                        contentError = currentColors().content.primary,
                        contentPlaceholder = currentColors().content.tertiary,
                        contentPlaceholderDisabled = currentColors().disabled.primary,
                        contentDisabled = currentColors().disabled.primary,
                        contentReadOnly = currentColors().content.primary,
                        contentLabel = currentColors().content.tertiary,
                        contentLabelDisabled = currentColors().disabled.primary,
                        contentHelp = currentColors().content.tertiary,
                        contentHelpDisabled = currentColors().disabled.primary,
                        contentHelpError = currentColors().sentiment.negative,
                        background = Color.Transparent,
                        backgroundFocused = Color.Transparent,
                        backgroundError = Color.Transparent,
                        backgroundDisabled = currentColors().disabled.secondary,
                        backgroundReadOnly = Color.Transparent,
                        border = BorderStroke(0.5.dp, currentColors().border.primary),
                        borderFocused = BorderStroke(1.dp, currentColors().action.primary),
                        borderError = BorderStroke(1.dp, currentColors().sentiment.negative),
                        borderDisabled = BorderStroke(0.5.dp, currentColors().disabled.primary),
                        borderReadOnly = BorderStroke(0.5.dp, currentColors().border.primary),
                    ),
                    topAppBar = XuiStyles.TopAppBar(
                        background = currentColors().brand.primary,
                        content = currentColors().content.inversePrimary,
                        elevation = 4.dp,
                    ),
                    card = XuiStyles.Card(
                        elevation = 0.dp,
                        cornerRadius = 4.dp,
                        content = currentColors().content.primary,
                        background = currentColors().background.primary,
                        border = BorderStroke(1.dp, currentColors().border.secondary),
                    ),
                    icon = XuiStyles.Icon(
                        size = 24.dp,
                    ),
                    buttonPrimary = XuiStyles.Button(
                        padding = PaddingValues(16.dp, 14.dp),
                        elevation = 0.dp,
                        pressedElevation = 0.dp,
                        textStyle = currentShapes().button,
                        contentAlignment = Alignment.CenterHorizontally,
                        ripple = currentColors().action.secondary.copy(alpha = 0.24f),
                        content = currentColors().content.inversePrimary,
                        contentDisabled = currentColors().disabled.primary,
                        background = currentColors().action.primary,
                        backgroundDisabled = currentColors().disabled.secondary,
                        border = BorderStroke(1.dp, Color.Transparent),
                        borderDisabled = BorderStroke(1.dp, Color.Transparent),
                    ),
                    buttonSecondary = XuiStyles.Button(
                        padding = PaddingValues(16.dp, 14.dp),
                        elevation = 0.dp,
                        pressedElevation = 0.dp,
                        textStyle = currentShapes().button,
                        contentAlignment = Alignment.CenterHorizontally,
                        ripple = currentColors().action.primary.copy(alpha = 0.12f),
                        content = currentColors().action.primary,
                        contentDisabled = currentColors().disabled.primary,
                        background = Color.Transparent,
                        backgroundDisabled = Color.Transparent,
                        border = BorderStroke(1.dp, currentColors().action.primary),
                        borderDisabled = BorderStroke(1.dp, currentColors().disabled.primary),
                    ),
                    buttonTertiary = pillButton,
                    floatingActionButton = XuiStyles.FloatingActionButton(
                        content = currentColors().content.inversePrimary,
                        background = currentColors().action.primary,
                        border = BorderStroke(0.dp, Color.Transparent),
                        ripple = currentColors().action.secondary.copy(alpha = 0.24f),
                        padding = ButtonDefaults.ContentPadding,
                        elevation = 6.dp,
                        pressedElevation = 12.dp,
                        textStyle = currentShapes().button,
                    ),
                    avatarSmall = XuiStyles.Avatar(
                        businessShape = RoundedCornerShape(2.dp),
                        personShape = CircleShape,
                        size = 24.dp,
                        textStyle = currentShapes().avatar,
                    ),
                    avatarLarge = XuiStyles.Avatar(
                        businessShape = RoundedCornerShape(2.dp),
                        personShape = CircleShape,
                        size = 48.dp,
                        textStyle = currentShapes().avatar,
                    ),
                    sectionHeaderPrimary = XuiStyles.SectionHeader(
                        textStyle = currentShapes().headingTwo,
                        divider = divider,
                        dividerInset = 16.dp to 0.dp,
                        padding = PaddingValues(16.dp, 32.dp, 16.dp, 12.dp),
                        content = currentColors().content.primary,
                        action = pillButton,
                    ),
                    sectionHeaderSecondary = XuiStyles.SectionHeader(
                        textStyle = currentShapes().subheading,
                        divider = divider,
                        dividerInset = 16.dp to 0.dp,
                        padding = PaddingValues(16.dp, 32.dp, 16.dp, 12.dp),
                        content = currentColors().content.primary,
                        action = pillButton,
                    ),
                    sectionHeaderTertiary = XuiStyles.SectionHeader(
                        textStyle = currentShapes().overline,
                        divider = XuiStyles.Divider(
                            fill = Color.Transparent,
                        ),
                        dividerInset = 0.dp to 0.dp,
                        padding = PaddingValues(16.dp, 4.dp, 12.dp, 4.dp),
                        content = currentColors().content.primary,
                        action = pillButton,
                    ),
                    tag = XuiStyles.Tag(
                        iconTint = currentColors().content.secondary,
                        padding = PaddingValues(8.dp, 4.dp),
                        iconSize = 16.dp,
                        shape = RoundedCornerShape(4.dp),
                        content = currentColors().content.secondary,
                        background = Color.Transparent,
                        border = BorderStroke(1.dp, currentColors().border.secondary),
                    ),
                    snackbar = XuiStyles.Snackbar(
                        shape = RoundedCornerShape(4.dp),
                        background = MaterialTheme.colors.primary.copy(alpha = 0.8f).compositeOver(MaterialTheme.colors.onSurface),
                        content = currentColors().background.primary,
                        actionColor = MaterialTheme.colors.run {
                            // Container: primary at 0.8 alpha composited over onSurface. Over an
                            // opaque onSurface, each channel is 0.8 × primary + 0.2 × onSurface,
                            // and the result is opaque. The button color works the same way in
                            // dark mode: 0.6 × onSurface + 0.4 × onPrimary. In light mode it uses
                            // primaryVariant unchanged.
                            if (!isLight)
                                // This branch reads isLight from MaterialTheme.colors, not
                                // currentColors().isLight as the switch styles do. As a worked
                                // case, with an opaque white onSurface and a black onPrimary,
                                // every channel becomes 0.6 × 1 + 0.4 × 0 = 0.6, an opaque mid
                                // grey.
                                onSurface.copy(alpha = 0.6f).compositeOver(onPrimary)
                            else
                                primaryVariant
                        },
                        elevation = 6.dp,
                    ),
                    cell = XuiStyles.Cell(
                        primaryTextStyle = currentShapes().subheading,
                        secondaryTextStyle = currentShapes().bodyTwo,
                        contentPrimary = currentColors().content.primary,
                        contentSecondary = currentColors().content.secondary,
                        padding = PaddingValues(16.dp, 14.dp),
                        leadingContentSize = 24.dp,
                        bottomContentPadding = 8.dp,
                        topContentPadding = 8.dp,
                        wrappingThreshold = 280.dp,
                    ),
                    progressIndicatorLinear = XuiStyles.ProgressIndicator(
                        track = currentColors().action.tertiary,
                        fill = currentColors().action.primary,
                        strokeWidth = 4.dp,
                    ),
                    progressIndicatorCircular = XuiStyles.ProgressIndicator(
                        track = currentColors().action.tertiary,
                        fill = currentColors().action.primary,
                        strokeWidth = 4.dp,
                    ),
                    chip = XuiStyles.Chip(
                        content = currentColors().action.primary,
                        contentSelected = currentColors().action.secondary,
                        contentDisabled = currentColors().disabled.primary,
                        background = Color.Transparent,
                        backgroundSelected = currentColors().action.tertiary,
                        backgroundDisabled = Color.Transparent,
                        border = BorderStroke(1.dp, currentColors().border.secondary),
                        borderSelected = BorderStroke(1.dp, currentColors().action.primary),
                        borderDisabled = BorderStroke(1.dp, currentColors().disabled.primary),
                        ripple = currentColors().action.primary.copy(alpha = 0.12f),
                    ),
                    divider = divider,
                )

                // LocalContentAlpha is pinned to 1f so content colors draw at full strength
                // instead of inheriting a reduced alpha from an enclosing scope. The ripple theme
                // is reset to the default one (the ripple-theme implementation is switched on so
                // it is read).
                CompositionLocalProvider(
                    ThemeLocals.localTypography provides xuiStyles,
                    LocalContentAlpha provides 1f,
                    LocalUseFallbackRippleImplementation provides true,
                    LocalRippleTheme provides DefaultSelectionColors,
                ) {
                    // Every composable in content runs inside all the providers above, so it can
                    // read currentColors(), currentShapes() and currentTypography() with this
                    // call's values. The Surface color is background.primary of the chosen
                    // palette, the same color the snackbar style uses for its content.
                    Surface(
                        color = currentColors().background.primary,
                        content = content,
                    )
                }
            }
        }
    }
}
