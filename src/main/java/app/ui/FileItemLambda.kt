package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import java.io.File

/** Lazy list item for one page of [file]: the page followed by a divider. */
fun fileItemLambda(file: File): @Composable LazyItemScope.(Int) -> Unit = { page ->
    FilePageItem(file, page)
    Divider()
}
