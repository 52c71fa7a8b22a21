package app.ui

import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.resolvePalette
import app.theme.resolveTypography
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
    // Disabled state uses the palette's own disabled fill and text colours.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = resolvePalette().fill.primary,
        contentColor = resolvePalette().text.onPrimary,
        disabledBackgroundColor = resolvePalette().fill.disabled,
        disabledContentColor = resolvePalette().text.disabled
    )

    // The label uses the theme's button style recoloured with LocalContentColor, so it follows the
    // enabled or disabled colour set above.
    Button(
        onClick = onClick,
        modifier = modifier.height(TabDefaults.TabHeight),
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        colors = colors,
        content = {
            ProvideTextStyle(
                resolveTypography().button.copy(color = LocalContentColor.current),
                content
            )
        }
    )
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
    // Colours come from TabDefaults.TabTextStyle rather than resolvePalette, unlike PrimaryButton.
    val colors = TabDefaults.TabTextStyle()
    val shape = TabDefaults.TabShape

    Button(
        onClick = onClick,
        modifier = modifier.height(TabDefaults.TabHeight),
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        colors = colors,
        content = {
            ProvideTextStyle(
                resolveTypography().button.copy(color = LocalContentColor.current),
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
    // The palette is chosen from LocalDarkTheme instead of resolvePalette.
    val palette = if (LocalDarkTheme.current)
        ThemePalettes.darkPalette else ThemePalettes.lightPalette


    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = palette.text.action,
        disabledBackgroundColor = Color.Transparent,
        disabledContentColor = palette.text.actionDisabled
    )


    // The fully qualified name calls the Material TextButton, because this function has the same
    // name.
    androidx.compose.material.TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        content = {
            ProvideTextStyle(
                resolveTypography().button.copy(color = LocalContentColor.current),
                content
            )
        }
    )
}
