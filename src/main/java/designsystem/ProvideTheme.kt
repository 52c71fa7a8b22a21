package designsystem

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable

/**
 * Applies the given colours, shapes and typography to [content] as the Material theme, so
 * MaterialTheme.colors, shapes and typography read them inside it.
 */
@Composable
fun ProvideTheme(
    colorScheme: Colors,
    shapes: Shapes,
    typography: Typography,
    content: @Composable () -> Unit,
) = MaterialTheme(
    colors = colorScheme,
    typography = typography,
    shapes = shapes,
    content = content,
)
