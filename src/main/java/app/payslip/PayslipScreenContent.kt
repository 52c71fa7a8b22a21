/*
 * Draws the payslip top app bar with the title, a back button and an export action. Elevation is
 * computed from the list scroll position and the zoom scale shared with PayslipScaffoldContent.
 * Export passes the file name to the share launcher when the file is on disk and otherwise
 * navigates back.
 */
package app.payslip

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.AppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.ui.ImageVectorIconButton
import app.ui.TextButton
import app.ui.TextLabelContent
import app.ui.XuiTopAppBar
import app.ui.ZoomableState
import icons.BackIcon
import java.io.File

class PayslipScreenContent(
    private val lazyListState: LazyListState,
    private val pagingState: ZoomableState,
    private val title: String,
    private val onBack: () -> Unit,
    private val file: File,
    private val shareLauncher: ManagedActivityResultLauncher<String, Uri?>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {

        // derivedStateOf recomposes only when this boolean flips, not on every scroll pixel; keyed
        // on the list state so a new state rebuilds it. Example: index 0 with offset 0 gives
        // false, while index 0 with offset 12 gives true.
        val isTitleVisible = remember(lazyListState) {
            derivedStateOf { lazyListState.firstVisibleItemIndex > 0 || lazyListState.firstVisibleItemScrollOffset > 0 }
        }.value

        // Strictly greater, so a scale equal to the minimum, say 1.0 against 1.0, counts as not
        // zoomed.
        val isZoomed = pagingState.scale > pagingState.minScale

        // The app bar is raised once the list is scrolled or the page is zoomed in
        val elevation =  if (isTitleVisible || isZoomed) {
            AppBarDefaults.TopAppBarElevation
        } else {
            0.0.dp
        }

        XuiTopAppBar(
            title = {
                TextLabelContent(
                    label = title
                )
            },
            elevation = elevation,
            navigationIcon = {
                ImageVectorIconButton(
                    contentDescription = "Back button",
                    imageVector = BackIcon.get(),
                    onClick = onBack
                )
            },
            actions = {
                TextButton(
                    content = { ExportDialogContent.exportTitleContent() },
                    onClick = {
                        if (file.exists()) {
                            // The file name is the contract input; the second argument is the
                            // launch options, passed as null.
                            shareLauncher.launch(file.name, null)
                        } else {
                            // With the file gone there is nothing to share, so the screen is
                            // closed instead.
                            onBack()
                        }
                    }
                )
            }
        )
    }

}
