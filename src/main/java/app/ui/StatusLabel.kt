package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.resolveSurfaceColors

/** A row's status, as a caption in the status's [color]. */
@Composable
fun showStatus(status: String, color: Color) {
    Text(text = status, color = color, style = resolveSurfaceColors().caption)
}
