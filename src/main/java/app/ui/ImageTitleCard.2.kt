package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ImageTitleCard(
    image: @Composable () -> Unit,
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    footer: (@Composable () -> Unit)? = null
) {
    // Forwards every argument unchanged and in the same order; footer stays null unless given.
    imageTitleCard(image, title, modifier, footer)
}
