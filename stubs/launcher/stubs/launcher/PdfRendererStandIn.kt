// Stand-in for Android's PDF renderer (native pdfium, which Robolectric does not run): it reads the
// document's page count from the file and draws each page as a blank white sheet of US Letter size.
package stubs.launcher

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@Implements(PdfRenderer::class)
class PdfRendererStandIn {
    @RealObject
    private lateinit var real: PdfRenderer
    private var pages = 0

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        pages = Regex("/Type\\s*/Page(?!s)").findAll(text).count()
        require(pages > 0) { "not a PDF document" }
    }

    @Implementation
    protected fun getPageCount(): Int = pages

    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page {
        require(index in 0 until pages) { "Invalid page index" }
        return ReflectionHelpers.callConstructor(
            PdfRenderer.Page::class.java,
            ClassParameter.from(PdfRenderer::class.java, real),
            ClassParameter.from(Int::class.javaPrimitiveType, index),
        )
    }

    @Implementation
    protected fun close() {}
}

@Implements(PdfRenderer.Page::class)
class PdfPageStandIn {
    @Implementation
    protected fun __constructor__(renderer: PdfRenderer, index: Int) {}

    /**
     * Each page reports 612 by 792 points here, whatever the file's page size, while Android gives
     * each page its own size.
     */
    @Implementation
    protected fun getWidth(): Int = 612

    @Implementation
    protected fun getHeight(): Int = 792

    @Implementation
    protected fun render(destination: Bitmap, clip: Rect?, transform: Matrix?, renderMode: Int) {
        // Whitens the bitmap and ignores clip, transform and mode; Android draws the page.
        destination.eraseColor(Color.WHITE)
    }

    @Implementation
    protected fun close() {}
}
