package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.io.File

/**
 * The pages of [file] in one column scrolled by [listState], as FileListContent lists them.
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
        FileListContent(pagecounts, file)
    }
}

/** The row at an index of the list: that page of [file], drawn by FileContentLambda. */
internal fun FileItemLambda(file: File): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    FileContentLambda(file, index)()
}
