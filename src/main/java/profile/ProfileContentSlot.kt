/*
 * Holds a file with its zoom and list states and renders it as a full-size zoomable PDF page
 * inside padding the caller supplies.
 */
package profile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.ZoomablePdfPage
import app.ui.ZoomableState
import java.io.File

class ProfileContentSlot(private val file: File, private val zoomableState: ZoomableState, private val listState: LazyListState) {
    @Composable
    fun Content(padding: PaddingValues) {
        // fillMaxSize comes before padding, so the page takes all the available space and is then
        // inset by the given padding.
        ZoomablePdfPage(
            modifier = Modifier.fillMaxSize().padding(padding),
            file = file,
            zoomableState = zoomableState,
            listState = listState,
        )
    }

}
