package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A bottom sheet's row on the built [SheetBody], under the slot names its callers pass: the title
 * (or primaryContent), an optional subtitle, a leading slot (avatar or leadingContent) and a
 * trailing one (trailing or trailingContent).
 */
@Composable
fun sheetBody(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    subtitle: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = trailing,
    primaryContent: @Composable () -> Unit = title,
    avatar: (@Composable () -> Unit)? = leadingContent,
) = SheetBody(modifier, text = primaryContent, leading = avatar, trailing = trailingContent, subtitle = subtitle)
