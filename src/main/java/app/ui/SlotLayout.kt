/*
 * Lays out a text slot and an optional trailing slot in a row that fills its parent, top-aligned
 * and pushed to opposite ends. Only the text slot gets the surface text style from
 * resolveSurfaceColors, and the trailing content keeps the surrounding style. With no trailing
 * slot, the text sits at the start.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.resolveSurfaceColors

@Composable
fun TextWithContent(
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)? = null,
    text: @Composable () -> Unit
) {
    androidx.compose.foundation.layout.Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        modifier = modifier.fillMaxSize(),
        content = {
            val colors = resolveSurfaceColors()
            ProvideTextStyle(
                colors.textStyle,
                content = {
                    text()
                },
            )
            content?.invoke()
        })
}
