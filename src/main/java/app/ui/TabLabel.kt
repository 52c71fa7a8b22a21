/*
 * Composable function object that draws a tab's text inside a ColumnScope, using the theme's
 * surface label style.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme.resolveSurfaceColors

class TabLabel(
    private val text: String,
    private val index: Int,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Text(text = text, style = resolveSurfaceColors().labelStyle)
    }
}
