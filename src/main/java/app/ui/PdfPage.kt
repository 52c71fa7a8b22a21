/*
 * Shows a PDF file as a zoomable list of rendered pages. ZoomablePdfPage opens the file only to
 * count its pages, then wraps FilePreviewContent in AdaptiveContainer. It hands a per-file
 * BitmapCache to everything composed inside through LocalBitmapCache. PdfPageBox draws one page by
 * index on a full-width white background.
 */
package app.ui

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import java.io.File

/**
 * There is no default cache, so reading this outside a provider throws.
 */
val LocalBitmapCache = staticCompositionLocalOf<BitmapCache> { error("No bitmap cache found!") }

@Composable
fun ZoomablePdfPage(
  modifier: Modifier,
  file: File,
  zoomableState: ZoomableState = rememberSizeState(),
  listState: LazyListState = rememberLazyListState(),
) {
  val desc = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
  // The finally block closes the descriptor even if PdfRenderer throws, and the renderer is closed
  // once its page count is read.
  val pageCounts = try {
    val renderer = PdfRenderer(desc)
    val count = renderer.pageCount
    renderer.close()
    count
  } finally {
    desc.close()
  }

  // The scale lambda yields the next zoom target: it doubles the scale and returns to minScale
  // once the scale reaches 2; e.g. 1 goes to 2, then to minScale.
  AdaptiveContainer(
    modifier = modifier,
    state = zoomableState,
    scale = {
      if (zoomableState.scale >= 2f) zoomableState.minScale else zoomableState.scale * 2
    },
  ) {
    // This is a quarter of the maximum heap in kilobytes; e.g. a 256 MB heap gives 262144 / 4 =
    // 65536.
    val cachesize = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 4

    // remember keeps one cache per file across recompositions, so cachesize only takes effect when
    // the cache for a file is created.
    val cache = remember(file) { BitmapCache(cachesize) }
    CompositionLocalProvider(LocalBitmapCache provides cache) {
      FilePreviewContent(
        listState = listState,
        pagecounts = pageCounts,
        file = file,
      )

    }
  }
}

@Composable
fun PdfPageBox(
  file: File,
  index: Int,
) {
  BoxWithConstraints(modifier = Modifier.fillMaxWidth().background(Color.White)) {

    // PdfPageImage returns a function, which is called here with this BoxWithConstraints scope as
    // its argument.
    PdfPageImage(
      pageIndex = index,
      file = file,
    )(this)

  }
}
