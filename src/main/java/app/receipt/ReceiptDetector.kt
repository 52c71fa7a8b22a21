/*
 * Finds the largest contour in an edge image that simplifies to four well-spread corners. It also
 * provides the edge preprocessing that detection expects, plus in-place scaling and translation of
 * points. Contours are tried from largest area down, and the first one that qualifies is returned
 * as corners with the image size, or null if none does.
 */
package app.receipt

import android.graphics.PointF
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

fun detectReceiptEdges(mat: Mat): ReceiptEdges? {
  val contours = ArrayList<MatOfPoint>()
  val hierarchy = Mat()
  Imgproc.findContours(
    mat,
    contours,
    hierarchy,
    Imgproc.RETR_LIST,
    Imgproc.CHAIN_APPROX_SIMPLE
  )
  hierarchy.release()
  if (contours.size > 1) {
    contours.sortWith(PointComparator())
  }
  for (contour in contours) {
    val contour2f = MatOfPoint2f()
    contour.convertTo(contour2f, CvType.CV_32F)
    val peri: Double = Imgproc.arcLength(contour2f, true)
    val approx = MatOfPoint2f()
    // The tolerance is 2% of the closed perimeter, so a 1000-pixel outline may stray 20 pixels.
    Imgproc.approxPolyDP(contour2f, approx, 0.02 * peri, true)
    contour2f.release()
    // Convert the approximated contour to an array of points
    val sizes = approx.total()
    val pointCount = sizes.toInt()
    val buff = if (pointCount != 0) {
      FloatArray(pointCount * 2).also { approx.get(0, 0, it) }
    } else {
      FloatArray(0)
    }
    approx.release()
    var k = 0

    // k advances twice per point, so point i reads buff[2i] and buff[2i+1].
    val approxPoints: Array<Point> = Array<Point>(pointCount) {
      Point(buff[k++].toDouble(), buff[k++].toDouble())
    }
    if (approxPoints.size == 4) {
      val result = ArrayList<PointF>()
      for (p in approxPoints) {
        result.add(PointF(p.x.toFloat(), p.y.toFloat()))
      }

      // For corners (0,0), (100,0), (100,200) and (0,200), x+y is least at (0,0) and greatest at
      // (100,200), while x-y is greatest at (100,0) and least at (0,200).
      val receiptCornerTopLeft: PointF? = result.minByOrNull { it.x + it.y }
      val receiptCornerTopRight: PointF? = result.maxByOrNull { it.x - it.y }
      val receiptCornerBottomRight: PointF? = result.maxByOrNull { it.x + it.y }
      val receiptCornerBottomLeft: PointF? = result.minByOrNull { it.x - it.y }

      if (receiptCornerTopLeft != null && receiptCornerTopRight != null && receiptCornerBottomRight != null && receiptCornerBottomLeft != null) {
        // The widths are vertical spans between corners, and the heights are horizontal spans.
        val leftWidth = receiptCornerBottomLeft.y - receiptCornerTopLeft.y
        val rightWidth = receiptCornerBottomRight.y - receiptCornerTopRight.y
        val topHeight = receiptCornerBottomRight.x - receiptCornerBottomLeft.x
        val bottomHeight = receiptCornerTopRight.x - receiptCornerTopLeft.x
        // All four spans must exceed 60 pixels, and the example above gives 200, 200, 100 and 100,
        // so it passes.
        val minEdge = 60
        if ((leftWidth.toInt() > minEdge) && (rightWidth > minEdge) && (topHeight > minEdge) && (bottomHeight > minEdge)) {
          // Return evaluated points (corners of shape)
          contours.forEach { it.release() }
          return ReceiptEdges(
            topLeftCorner = receiptCornerTopLeft,
            topRightCorner = receiptCornerTopRight,
            bottomLeftCorner = receiptCornerBottomLeft,
            bottomRightCorner = receiptCornerBottomRight,
            width = mat.cols().toFloat(),
            height = mat.rows().toFloat()
          )
        }
      }
    }
  }
  contours.forEach { it.release() }
  return null
}

/**
 * Converts to grayscale, applies a 5x5 Gaussian blur, then runs Canny with thresholds 75 and 200;
 * the caller must release the returned Mat.
 */
fun preprocessImage(mat: Mat) : Mat {
  val threshedDiff = Mat()
  Imgproc.cvtColor(mat, threshedDiff, Imgproc.COLOR_RGBA2GRAY)
  Imgproc.GaussianBlur(threshedDiff, threshedDiff, Size(5.0, 5.0), 0.0)
  val edgeDetected = Mat()
  Imgproc.Canny(threshedDiff, edgeDetected, 75.0, 200.0)
  threshedDiff.release()
  return edgeDetected
}

/**
 * Divides by the ratio and changes the given point in place, so a ratio of 2 halves each
 * coordinate.
 */
fun scalePoint(point: PointF, widthRatio: Float, heightRatio: Float) {
  val scaledX = point.x / widthRatio
  val scaledY = point.y / heightRatio
  point.set(scaledX, scaledY)
}

fun translatePoint(point: PointF, xOffset: Float, yOffset: Float) {
  val translatedX = point.x + xOffset
  val translatedY = point.y + yOffset
  point.set(translatedX, translatedY)
}
