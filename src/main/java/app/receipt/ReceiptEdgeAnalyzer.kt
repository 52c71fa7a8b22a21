/*
 * A camera analyzer that turns each frame into an OpenCV matrix and rotates it 90 degrees
 * clockwise. It then runs edge preprocessing and receipt detection and passes the corners, or
 * null, to the callback. Frames that arrive while one is still being processed are dropped.
 */
package app.receipt

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import java.util.concurrent.atomic.AtomicBoolean

class ReceiptEdgeAnalyzer(val onReceiptEdgesChanged: (ReceiptEdges?) -> Unit) : ImageAnalysis.Analyzer {

  private val analyzing = AtomicBoolean(false)

  override fun analyze(image: ImageProxy) {
    if (analyzing.compareAndSet(false, true).not()) {
      return
    }

    val mat = Mat()
    Utils.bitmapToMat(image.toBitmap(), mat) // Convert the camera frame to a matrix
    Core.rotate(mat, mat, Core.ROTATE_90_CLOCKWISE)

    val imageAfterPreprocessing = preprocessImage(mat)
    val contours = Mat()

    imageAfterPreprocessing.convertTo(contours, CvType.CV_8UC1)

    val receiptEdges = detectReceiptEdges(contours)
    mat.release()
    imageAfterPreprocessing.release()
    contours.release()
    image.close()

    onReceiptEdgesChanged(receiptEdges)
    // The flag is cleared only after the callback returns, so a slow callback also drops frames.
    analyzing.set(false)
  }
}
