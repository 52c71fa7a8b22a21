/*
 * Three buttons wrap the Material buttons with app colours and one shared text style.
 * PrimaryButton and SecondaryButton share the TabDefaults shape, elevation and height, and differ
 * only in where their colours come from. TextButton keeps the Material text button's own size.
 * Each button wraps its content in ProvideTextStyle, using the surface button style recoloured to
 * LocalContentColor.current. The Material button sets that colour for the current enabled state,
 * so text follows the enabled and disabled colours.
 */
package app.ui

import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors
import app.theme.ThemePalettes
import app.ui.theme.LocalDarkTheme

/**
 * Button coloured from the current theme palette
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    val elevation = TabDefaults.TabSpacing()
    val shape = TabDefaults.TabShape
    // Each enabled colour is paired with a disabled one, and Button picks between them from
    // enabled.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = resolvePalette().buttons.primaryDefault,
        contentColor = resolvePalette().buttonTexts.primary,
        disabledBackgroundColor = resolvePalette().buttons.primaryDisabled,
        disabledContentColor = resolvePalette().buttonTexts.primaryDisabled
    )

    // The height comes from TabDefaults.TabHeight, read as dp and appended to the caller's
    // modifier.
    Button(
        onClick = onClick,
        modifier = modifier.height(TabDefaults.TabHeight.dp),
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        colors = colors,
        content = {
            ProvideTextStyle(
                resolveSurfaceColors().button.copy(color = LocalContentColor.current),
                content
            )
        }
    )
}

/**
 * The icon form of [SecondaryButton]: the button shows [imageVector] alone.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    imageVector: ImageVector,
) {
    // Delegates to the content overload, so the icon gets the same colours, shape and text style;
    // the icon has no content description.
    SecondaryButton(modifier = modifier, enabled = enabled, onClick = onClick) {
        Icon(imageVector = imageVector, contentDescription = null)
    }
}

/**
 * Button using the shared secondary colours
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    val elevation = TabDefaults.TabSpacing()
    // The colours come from TabDefaults.TabTextStyle(), which is passed as the Button's colours.
    val colors = TabDefaults.TabTextStyle()
    val shape = TabDefaults.TabShape

    Button(
        onClick = onClick,
        modifier = modifier.height(TabDefaults.TabHeight.dp),
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        colors = colors,
        content = {
            ProvideTextStyle(
                resolveSurfaceColors().button.copy(color = LocalContentColor.current),
                content
            )
        }
    )
}

/**
 * Button with a transparent background, text coloured by the current light or dark palette
 */
@Composable
fun TextButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    val height = TabDefaults.TabHeight
    // The palette is picked from LocalDarkTheme here, rather than through resolvePalette as in
    // PrimaryButton.
    val palette = if (LocalDarkTheme.current)
        ThemePalettes.darkPalette else ThemePalettes.lightPalette


    // Both states keep a transparent background, so only the text colour shows whether the button
    // is enabled.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = palette.buttonTexts.tertiaryDefault,
        disabledBackgroundColor = Color.Transparent,
        disabledContentColor = palette.buttonTexts.tertiaryDisabled
    )


    // Fully qualified because this function is itself named TextButton, and an unqualified call
    // would resolve to it and recurse. Unlike the other buttons, no TabHeight is added to the
    // modifier.
    androidx.compose.material.TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        content = {
            ProvideTextStyle(
                resolveSurfaceColors().button.copy(color = LocalContentColor.current),
                content
            )
        }
    )
}
