/*
 * Card-style building blocks. SurfaceContent wraps content in a rounded Surface filled with
 * contentColor, puts it in a Box drawn through ColorDrawWithContent(color), makes it clickable
 * only when onClick is given, and can draw a border. TitledText stacks a title over a description,
 * giving each a style from resolveSurfaceColors tinted with a resolvePalette content color.
 */
package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ThemePalettes
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors
import app.ui.theme.LocalDarkTheme

@Composable
fun SurfaceContent(
    color: Color,
    modifier: Modifier = Modifier,
    contentColor: Color = if (LocalDarkTheme.current) ThemePalettes.lightPalette.background.primary else ThemePalettes.darkPalette.background.primary,
    border: BorderStroke? = BorderStroke(1.dp, if (LocalDarkTheme.current) ThemePalettes.lightPalette.border.primary else ThemePalettes.darkPalette.border.primary),
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // The integer argument means 8 percent corners, and the same shape is used for the border so
    // both outlines line up.
    val shape = RoundedCornerShape(8)
    Surface(modifier = modifier, shape = shape, color = contentColor) {
        var m = Modifier.drawWithContent(ColorDrawWithContent(color))
        if (onClick != null) m = m.clickable { onClick() }
        Box(m) {
            // With no border, the content sits directly in the Box and gets no start padding.
            if (border == null) {
                content()
            } else {
                Box(Modifier.fillMaxSize()
                    .border(border.width, border.brush, shape)
                    .padding(start = 8.dp)
                ) { content() }
            }
        }
    }
}

@Composable
fun TitledText(title: @Composable () -> Unit, description: @Composable () -> Unit) {
    Column(Modifier.padding(16.dp)) {
        ProvideTextStyle(resolveSurfaceColors().labelStyle.copy(color = resolvePalette().content.primary)) { title() }
        Spacer(Modifier.height(6.dp))
        ProvideTextStyle(resolveSurfaceColors().body.copy(color = resolvePalette().content.secondary)) { description() }
    }
}
