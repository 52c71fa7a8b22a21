/*
 * Draws a pill-shaped floating action button that moves between an icon-only form and an
 * icon-plus-label form. The expanded flag drives three animated dimensions (minimum size,
 * icon-to-label gap and end padding) and an AnimatedVisibility around the label, so they all
 * change together when it flips. Background and content colors come from the dark or light
 * palette, chosen by LocalDarkTheme.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalDarkTheme
import app.theme.ThemePalettes

object FabButton {
    /**
     * Reading this without a provider higher in the tree throws, with the given message.
     */
    val LocalFabState = staticCompositionLocalOf<BooleanStateHolder> { error("No Fab state found!") }

    @Composable
    fun Fab(
        onClick: () -> Unit,
        icon: @Composable () -> Unit,
        content: @Composable () -> Unit,
        modifier: Modifier = Modifier,
        expanded: Boolean = true
    ) {
        // The collapsed icon-only button has a 56dp minimum square. The expanded minimum is 48dp,
        // but its width grows with the label instead.
        val size by animateDpAsState(if (expanded) 48.dp else 56.dp)
        // spacing is used both as the Box start padding and as the gap after the icon. Collapsing
        // to 0dp therefore removes both, leaving the icon centered.
        val spacing by animateDpAsState(if (expanded) 12.dp else 0.dp)
        val endPadding by animateDpAsState(if (expanded) 20.dp else 0.dp)
        // 50 percent corners give fully round ends at any width the label produces.
        val shape = RoundedCornerShape(percent = 50)
        val backgroundColor =
            if (LocalDarkTheme.current) ThemePalettes.darkPalette.background.primary else ThemePalettes.lightPalette.background.primary
        val contentColor =
            if (LocalDarkTheme.current) ThemePalettes.darkPalette.content.primary else ThemePalettes.lightPalette.content.primary
        FloatingActionButton(
            onClick = onClick,
            modifier = modifier.sizeIn(minWidth = size, minHeight = size),
            shape = shape,
            backgroundColor = backgroundColor,
            contentColor = contentColor
        ) {
            Box(
                modifier = Modifier.padding(start = spacing, end = endPadding),
                contentAlignment = Alignment.Center
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    icon()
                    Spacer(Modifier.width(spacing))
                    AnimatedVisibility(
                        visible = expanded,
                        enter = expandIn(expandFrom = Alignment.CenterStart) + fadeIn(),
                        exit = shrinkOut(shrinkTowards = Alignment.CenterEnd) + fadeOut()
                    ) {
                        // The label takes the button text style, tinted with the content color the
                        // FAB provides.
                        AnimatedVisibilityContent(content)
                    }
                }
            }
        }
    }
}
