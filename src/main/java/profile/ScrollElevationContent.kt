package profile

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Top bar content whose elevation depends on whether the constructor scrollState has been
 * scrolled.
 */
class ScrollElevationContent(
    private val scrollState: ScrollState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = with(scrollState) {
        TopBar(
            title = profileTitle,
            modifier = Modifier.topBarPadding(),
            elevation = if (value != 0) 4.dp else 0.dp,
            body = profileBody,
        )
    }
}
