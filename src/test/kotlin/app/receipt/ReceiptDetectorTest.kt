package app.receipt

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.imgproc.Imgproc

/** The receipt edge rules of the capture path, on real OpenCV: a photo is preprocessed, then searched for a quad. */
class ReceiptDetectorTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun openCv() = System.loadLibrary("opencv_java4")
    }

    /** A dark 800x600 RGBA photo with a light sheet from (x0, y0) to (x1, y1), or none. */
    private fun photo(x0: Double = 0.0, y0: Double = 0.0, x1: Double = 0.0, y1: Double = 0.0): Mat {
        val mat = Mat(600, 800, CvType.CV_8UC4, Scalar(30.0, 30.0, 30.0, 255.0))
        if (x1 > x0) Imgproc.rectangle(mat, Point(x0, y0), Point(x1, y1), Scalar(240.0, 240.0, 240.0, 255.0), -1)
        return mat
    }

    private fun detect(photo: Mat) = detectReceiptEdges(preprocessImage(photo))

    @Test
    fun aSheetGivesItsFourCornersAndNoSheetOrATooSmallOneGivesNone() {
        val edges = detect(photo(200.0, 100.0, 500.0, 520.0))!!
        listOf(
            edges.topLeftCorner to (200f to 100f), edges.topRightCorner to (500f to 100f),
            edges.bottomRightCorner to (500f to 520f), edges.bottomLeftCorner to (200f to 520f),
        ).forEach { (corner, expected) ->
            assertEquals(expected.first, corner.x, 3f)
            assertEquals(expected.second, corner.y, 3f)
        }
        assertEquals(800f, edges.width)
        assertEquals(600f, edges.height)

        assertNull(detect(photo()))
        // Every side must span more than 60 pixels: a 50-pixel-high sheet is no receipt.
        assertNull(detect(photo(200.0, 100.0, 500.0, 150.0)))
    }
}
