/*
 * Orders contours by area, largest first, by comparing second's area against first's.
 */
package app.receipt

import org.opencv.core.MatOfPoint
import org.opencv.imgproc.Imgproc

class PointComparator : Comparator<MatOfPoint> {
  override fun compare(first: MatOfPoint, second: MatOfPoint): Int {
    return Imgproc.contourArea(second).compareTo(Imgproc.contourArea(first))
  }
}
