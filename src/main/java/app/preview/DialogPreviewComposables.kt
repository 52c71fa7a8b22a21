/*
 * Builds a top app bar whose title slot renders nothing and whose navigation slot shows a back
 * button.
 */
package app.preview

import androidx.compose.runtime.Composable
import app.ui.BackButton
import androidx.compose.material.TopAppBar

private val EmptyPreview = @Composable { }

private val CalloutPreview = @Composable {
    BackButton()
}

internal val ListItemPreview = @Composable {
    TopAppBar(title = EmptyPreview, navigationIcon = CalloutPreview)
}
