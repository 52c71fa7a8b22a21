package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import java.io.File

fun LazyListScope.FileListContent(itemCount: Int, file: File) {
    // Every one of itemCount rows shows the same file; zero gives no rows.
    items(itemCount) {
        FileItemLambda(file)
    }
}
