/*
 * Draws the profile top app bar, whose elevation follows the scroll position of loadingState and
 * the zoom scale of listState. onRetry serves as the back button action and is also passed to the
 * bar's actions, along with the cache file and the launcher.
 */
package profile

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.AppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.TextLabelContent
import app.ui.XuiTopAppBar
import app.ui.ZoomableState
import java.io.File

class UserDetailsContent(
    private val loadingState: LazyListState,
    private val listState: ZoomableState,
    private val title: String,
    private val onRetry: () -> Unit,
    private val cacheFile: File,
    private val avatarCache: ManagedActivityResultLauncher<String, Uri?>
) {
    @Composable
    fun Content() {
        // derivedStateOf, remembered per list state, recomposes only when the scrolled flag flips
        // and not on every scroll pixel. Index 0 with offset 0 gives false, while index 0 with
        // offset 5 gives true.
        val loadState by remember(loadingState) {
            derivedStateOf { loadingState.firstVisibleItemIndex > 0 || loadingState.firstVisibleItemScrollOffset > 0 }
        }

        val isScaling = listState.scale > listState.minScale
        // Raised only while the list is scrolled or the content is zoomed in
        val alpha = if (loadState || isScaling) AppBarDefaults.TopAppBarElevation else 0.dp
        XuiTopAppBar(
            title = { TextLabelContent(title) },
            modifier = Modifier,
            elevation = alpha,
            navigationIcon = { BackButtonContent(onRetry) },
            actions = { ProfileTopBarContent(cacheFile, avatarCache, onRetry) }
        )
    }
}
