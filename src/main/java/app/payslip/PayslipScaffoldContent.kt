/*
 * Shows a PDF file as a zoomable page filling the scaffold body, as a composable lambda taking the
 * scaffold's content padding. The zoom and list states come from the caller, so
 * PayslipScreenContent can read the same instances to set its app bar elevation.
 */
package app.payslip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.ZoomablePdfPage
import app.ui.ZoomableState
import java.io.File

class PayslipScaffoldContent(
    private val file: File,
    private val pagingState: ZoomableState,
    private val dataSource: LazyListState
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(contentPadding: PaddingValues) {
        // Padding follows fillMaxSize, so the page keeps clear of the scaffold bars while taking
        // the remaining area.
        ZoomablePdfPage(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            file = file,
            zoomableState = pagingState,
            listState = dataSource
        )
    }

}
