package app.expenses3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.Panel

/** The name ClaimItem calls: the given Panel. */
@Composable
fun ListItemCard(modifier: Modifier = Modifier, title: @Composable () -> Unit, content: @Composable () -> Unit, onClick: (() -> Unit)? = null) =
    Panel(modifier = modifier, title = title, body = content, onClick = onClick)
