package profile

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.XuiTopAppBar
import profile.ProfileComposableSingletons.profileBody
import profile.ProfileComposableSingletons.profileTitle

/**
 * Top bar content whose elevation depends on whether the constructor scrollState has been
 * scrolled.
 */
class ScrollElevationContent(
    private val scrollState: ScrollState
) {
    @Composable
    operator fun invoke() = with(scrollState) {
        XuiTopAppBar(
            title = profileTitle,
            modifier = Modifier,
            elevation = if (value != 0) 4.dp else 0.dp,
            navigationIcon = profileBody,
        )
    }
}
