package app.receipt

import org.opencv.imgproc.Imgproc
import rw.MatOfPoint

class PointComparator : Comparator<MatOfPoint> {
  override fun compare(first: MatOfPoint, second: MatOfPoint): Int {
    // Descending order: second is compared against first, so larger values sort earlier.
    return Imgproc.e(second).compareTo(Imgproc.e(first))
  }
}
