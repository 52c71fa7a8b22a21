package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import java.io.File

fun LazyListScope.FileListContent(itemCount: Int, file: File) {
    // One row per page of the file, each drawn by FileItemLambda; zero gives no rows.
    items(itemCount, itemContent = FileItemLambda(file))
}
