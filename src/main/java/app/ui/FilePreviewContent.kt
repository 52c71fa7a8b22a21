package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.io.File

/**
 * The pages of [file], one [PdfPageBox] per page, in one column scrolled by [listState].
 */
@Composable
fun FilePreviewContent(
    listState: LazyListState,
    pagecounts: Int,
    file: File,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(pagecounts) { index ->
            PdfPageBox(file = file, index = index)
        }
    }
}
