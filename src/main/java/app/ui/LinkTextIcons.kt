package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Inline icons drawn inside LinkText. */
object LinkTextIcons {
    /** The "opens in a new window" icon appended after a link's text. */
    val openInNewIcon: @Composable (String) -> Unit = {
        Icon(Icons.AutoMirrored.Filled.OpenInNew, contentDescription = null, modifier = Modifier.fillMaxSize())
    }
}
