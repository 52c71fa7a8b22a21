package app.leave2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.dp
import app.theme.LocalContentPadding
import me.onebone.toolbar.CollapsingToolbarScaffoldScope

/**
 * The Float is read as dp, so 56f gives 56.dp of bottom padding.
 */
@Composable
fun CollapsingToolbarScaffoldScope.ToolbarScaffoldWithPadding(
    padding: Float,
    content: @Composable () -> Unit,
) {
    // The padding reaches the content as bottom content padding, not as layout padding
    CompositionLocalProvider(LocalContentPadding provides PaddingValues(bottom = padding.dp)) {
        ToolbarContentSlot(content)
    }
}
