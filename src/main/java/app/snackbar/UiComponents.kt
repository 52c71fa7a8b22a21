package app.snackbar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.h_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.q2_2
import androidx.compose.ui.semantics.semantics
import j1.f0_2
import j1.g3_2
import j1.h3_2
import j1.t0_2
import p1.t_2
import app.theme2.XuiStyles

/**
 * Caller's modifier is chained after the description semantics, so both apply. A null
 * contentDescription adds no semantics node at all.
 */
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
    var contentModifier = h_2.t(Modifier, 1, 0.0f, 2)
    // mergeDescendants = false leaves the children's own semantics unmerged.
    if (contentDescription != null) {
        contentModifier = contentModifier.semantics(
            mergeDescendants = false,
            properties = ContentDescriptionSetter(contentDescription)
        )
    }

    // The ripple from style.ripple is provided only to this chip's subtree.
    CompositionLocalProvider(t_2.a_5 provides ColoredRippleTheme(style.ripple)) {
        // The border is chosen here from enabled. Both enabled and disabled colours are passed
        // along.
        f0_2.a(
            onClick,
            contentModifier.then(modifier),
            enabled,
            interactionSource,
            j1.d0_2.b(style.defaultElevation, style.pressedElevation),
            style.shape,
            if (enabled) style.border else style.disabledBorder,
            j1.d0_2.a(
                style.backgroundColor,
                style.contentColor,
                style.disabledBackgroundColor,
                style.disabledContentColor
            ),
            style.contentPadding,
        ) {
            ThemedButtonContent(style, content)
        }
    }
}

@Composable
fun Avatar(
    text: c3.b_2?,
    icon: j2.d_2?
) {
    if (icon != null) h3_2.a(icon, null)
    // The spacer is drawn only when an icon and non-blank text are both shown. A null or blank
    // text draws nothing and leaves no gap.
    if (text?.isNotBlank() == true && icon != null) q2_2.a(h_2.s(Modifier, 8))
    if (text?.isNotBlank() == true) {
        Text(
            text,
            style = LocalConfig.current.button,
        )
    }
}

@Composable
fun IconButton(
    imageVector: k2.d_2,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Long = g2.d0_2.b(t0_2.a_5.current.a, 1.0f),
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    g3_2.a(onClick, modifier, enabled, interactionSource) {
        h3_2.b(imageVector, contentDescription, tint = tint)
    }
}

@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: k2.d_2? = null,
    contentDescription: String? = text,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // contentDescription defaults to the visible text. Pass null to skip the semantics node.
    Chip(
        style = LocalTypography.current.buttonPrimary,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        contentDescription = contentDescription,
        content = { IconText(text, icon) }
    )
}

@Composable
fun OutlinedTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: k2.d_2? = null,
    contentDescription: String? = text,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Same as TextButton except for the buttonTertiary style.
    Chip(
        style = LocalTypography.current.buttonTertiary,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        contentDescription = contentDescription,
        content = { IconText(text, icon) }
    )
}
