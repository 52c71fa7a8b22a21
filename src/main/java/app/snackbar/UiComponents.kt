/*
 * Button-like composables built on one styled Chip: the text buttons read a style from the theme
 * locals and hand it, with their text and icon, to Chip. Chip maps the style's fields onto a
 * Material Button and provides a ripple theme built from the style to that button alone. When
 * given a description, Chip also places a semantics node ahead of the caller's modifier.
 * IconButton and Avatar draw icons and text directly.
 */
package app.snackbar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalUseFallbackRippleImplementation
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.theme2.XuiStyles

@OptIn(ExperimentalMaterialApi::class)
@Suppress("DEPRECATION_ERROR")
@Composable
fun Chip(
    style: XuiStyles.Button,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    contentDescription: String? = null,
    content: @Composable () -> Unit,
) {
    // Starts empty so that, without a description, only the caller's modifier reaches the Button;
    // with one, the semantics block is chained in front of it.
    var contentModifier: Modifier = Modifier
    if (contentDescription != null) {
        // mergeDescendants is false, so this node holds its own description instead of merging its
        // children's semantics into itself.
        contentModifier = contentModifier.semantics(
            mergeDescendants = false,
            properties = ContentDescriptionSetter(contentDescription)
        )
    }

    // The ripple from style.ripple is provided only to this chip's subtree (the ripple-theme
    // implementation is switched on so it is read).
    CompositionLocalProvider(
        LocalUseFallbackRippleImplementation provides true,
        LocalRippleTheme provides ColoredRippleTheme(style.ripple),
    ) {
        // Arguments are positional in Material Button order: click, modifier, enabled, interaction
        // source, elevation, shape, border, colours, padding. While disabled, style.borderDisabled
        // replaces style.border, and the colours pass the enabled background and content followed
        // by their disabled counterparts.
        Button(
            onClick,
            contentModifier.then(modifier),
            enabled,
            interactionSource,
            ButtonDefaults.elevation(style.elevation, style.pressedElevation),
            style.shape,
            if (enabled) style.border else style.borderDisabled,
            ButtonDefaults.buttonColors(
                style.background,
                style.content,
                style.backgroundDisabled,
                style.contentDisabled
            ),
            style.padding,
        ) {
            // themedButtonContent returns a function of the button's row scope, so it is applied
            // to this to emit the content.
            themedButtonContent(style, content)(this)
        }
    }
}

@Composable
fun Avatar(
    text: AnnotatedString?,
    icon: Painter?
) {
    // A null description marks the icon as decorative, so it is not announced on its own.
    if (icon != null) androidx.compose.material.Icon(icon, null)
    // Children go straight into the caller's layout, and the 8dp gap appears only when both a
    // non-blank text and an icon exist; for example, an icon with text "  " is drawn alone.
    if (text?.isNotBlank() == true && icon != null) Spacer(Modifier.width(8.dp))
    // Null or blank text, such as spaces only, draws nothing.
    if (text?.isNotBlank() == true) {
        Text(
            text,
            style = ThemeLocals.localConfig.current.button,
        )
    }
}

/**
 * The default tint is the current content colour with alpha forced to 1, so the icon stays fully
 * opaque even where content alpha is lowered.
 */
@Composable
fun IconButton(
    imageVector: ImageVector,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = 1.0f),
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    androidx.compose.material.IconButton(onClick, modifier, enabled, interactionSource) {
        androidx.compose.material.Icon(imageVector, contentDescription, tint = tint)
    }
}

/**
 * contentDescription defaults to the button text; passing null gives Chip no description and so
 * adds no semantics node. The content lambda invokes the function that IconText returns.
 */
@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: ImageVector? = null,
    contentDescription: String? = text,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    Chip(
        style = ThemeLocals.localTypography.current.buttonPrimary,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        contentDescription = contentDescription,
        content = { IconText(text, icon)() }
    )
}

/**
 * Same as TextButton except that the style comes from buttonTertiary.
 */
@Composable
fun OutlinedTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: ImageVector? = null,
    contentDescription: String? = text,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    Chip(
        style = ThemeLocals.localTypography.current.buttonTertiary,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        contentDescription = contentDescription,
        content = { IconText(text, icon)() }
    )
}
