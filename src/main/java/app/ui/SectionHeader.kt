package app.ui

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A section's title on the left with its action on the right: the given [TextWithContent], as high as its row. */
@Composable
fun SectionHeader(
    action: @Composable () -> Unit,
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) = TextWithContent(modifier.height(IntrinsicSize.Min), action, title)
