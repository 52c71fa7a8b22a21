package profile

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.ui.ZoomableState
import app.ui.showExpenseSection
import com.google.crypto.tink.shaded.protobuf.j1_2
import java.io.File

class UserDetailsContent(
    private val loadingState: LazyListState,
    private val listState: ZoomableState,
    private val title: String?,
    private val maxLines: Int,
    private val onRetry: () -> Unit,
    private val cacheFile: File?,
    private val avatarCache: ManagedActivityResultLauncher<String, Uri>
) {
    @Composable
    fun Content() {
        val loadState by j1_2.b(loadingState, false)

        // Scaling counts only when scale is strictly above minScale, so content at its minimum
        // scale reads as not zoomed.
        val isScaling = listState.scale > listState.minScale
        // Raised only while the list is scrolled or the content is zoomed in
        val alpha = if (loadState || isScaling) j1.q_2.a else 0f
        // onRetry goes to both the navigation icon and the actions, so both fire the same
        // callback.
        showExpenseSection(
            header = UserDetailsTitle(title, maxLines),
            modifier = null,
            alpha = alpha,
            error = UserDetailsNavigationIcon(onRetry, maxLines),
            content = UserDetailsActions(
                cacheFile,
                avatarCache,
                onRetry
            )
        )
    }
}
