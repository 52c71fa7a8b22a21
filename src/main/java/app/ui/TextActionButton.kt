package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The name CaldeVioBar calls: the given app.ui.TextButton. */
@Composable
fun TextActionButton(onClick: () -> Unit, content: @Composable () -> Unit, modifier: Modifier = Modifier) =
    TextButton(modifier = modifier, onClick = onClick, content = content)
