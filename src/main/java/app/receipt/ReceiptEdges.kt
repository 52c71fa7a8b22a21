/*
 * Four corner points of a detected receipt, plus the size of the image they were found in.
 */
package app.receipt

import android.graphics.PointF

data class ReceiptEdges(
  val topLeftCorner: PointF,
  val topRightCorner: PointF,
  val bottomLeftCorner: PointF,
  val bottomRightCorner: PointF,
  val width: Float,
  val height: Float
)
