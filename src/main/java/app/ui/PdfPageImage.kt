/*
 * Renders one PDF page to a bitmap as wide as the available space and shows it as an Image.
 * Bitmaps are looked up by page index in LocalBitmapCache; only on a miss is the file opened, the
 * page drawn and cached, then page, renderer and descriptor closed in reverse order of opening.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import java.io.File

/**
 * Content that renders a page of a PDF file to the available width,
 * keeping the rendered bitmap in [LocalBitmapCache]
 */
internal fun PdfPageImage(
    pageIndex: Int,
    file: File
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val cache = LocalBitmapCache.current
    var bitmap = cache.get(pageIndex)

    if (null == bitmap) {
        // maxWidth is in dp; multiplying by density gives pixels, e.g. 360dp at density 3 is 1080
        // pixels.
        val effectiveScale = maxWidth.value * LocalDensity.current.density
        val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        bitmap = try {
            val pdfRenderer = PdfRenderer(fd)
            try {
                val page = pdfRenderer.openPage(pageIndex)
                try {
                    val pageScale = page.width.toFloat()
                    val matrix = Matrix()
                    // One factor on both axes keeps the aspect ratio, so the bitmap height follows
                    // as page.height times it.
                    val scale = effectiveScale / pageScale
                    matrix.setScale(scale, scale)

                    val pageBitmap = Bitmap.createBitmap(
                        effectiveScale.toInt(),
                        (page.height * scale).toInt(),
                        Bitmap.Config.ARGB_8888
                    )

                    page.render(pageBitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    // Cached before the finally blocks close the renderer, so later recompositions
                    // reuse the bitmap without reopening the file.
                    cache.put(pageIndex, pageBitmap)
                    pageBitmap
                } finally {
                    page.close()
                }
            } finally {
                pdfRenderer.close()
            }
        } finally {
            fd.close()
        }
    }

    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = "PDF Image"
    )
}
