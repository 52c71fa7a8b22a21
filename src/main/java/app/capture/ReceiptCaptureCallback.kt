/*
 * Turns a saved CameraX photo into a cropped, perspective-corrected receipt image and hands both
 * URIs to the ReceiptCapturer. The saved file is decoded and rotated a quarter turn. A copy,
 * downscaled when a feature flag is on, goes through preprocessing and corner detection, and the
 * corners found are used to warp the full-size image into a flat rectangle. The result is written
 * as a JPEG temp file. If detection or writing fails, only the original URI is delivered. A
 * capture error instead clears the capturing flag and shows the failure dialog on the capturer's
 * coroutine scope.
 */
package app.capture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import app.expenses.core.ReceiptFiles
import app.receipt.detectReceiptEdges
import app.receipt.preprocessImage
import app.receipt.scalePoint
import errorreporting.AppSection
import errorreporting.ErrorLogger
import feature.flags.FeatureFlags
import feature.flags.isEnabled
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.pow
import kotlin.math.sqrt
import kotlinx.coroutines.launch
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class ReceiptCaptureCallback(
    private val state: ReceiptCapturer,
    private val photoFile: File,
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        // When CameraX reports no saved URI, the URI is built from the target file, so uri.path
        // below still points at the photo.
        val uri = outputFileResults.savedUri ?: Uri.fromFile(photoFile)

        ErrorLogger.logMessage("CameraX -> Photo capture succeed: $uri")

        val bitmap = BitmapFactory.decodeFile(uri.path)

        // Resize if the feature flag is enabled
        val resizedBitmap =
            if (FeatureFlags.receiptPolygonResize.isEnabled()) {
                // The scaled copy is 800 wide by 600 tall whatever the photo's aspect ratio. After
                // the rotation below it becomes 600 columns by 800 rows. Only this copy is used
                // for detection.
                Bitmap.createScaledBitmap(bitmap, 800, 600, false)
            } else {
                bitmap
            }

        val resizedMat = Mat().apply {
            Utils.bitmapToMat(resizedBitmap, this)
        }

        val mat = Mat().apply {
            Utils.bitmapToMat(bitmap, this)
        }

        Core.rotate(resizedMat, resizedMat, Core.ROTATE_90_CLOCKWISE)
        // Both mats are rotated the same way, so corners found on the scaled copy and the full
        // image share one orientation.
        Core.rotate(mat, mat, Core.ROTATE_90_CLOCKWISE)

        val preprocessedMat = preprocessImage(resizedMat)

        // Convert the preprocessed image
        val contours = Mat()
        preprocessedMat.convertTo(contours, CvType.CV_8UC1)

        // A null result from detection skips the whole crop, leaving capturedBitmap null.
        val capturedBitmap = detectReceiptEdges(contours)
            ?.let { (topLeft, topRight, bottomLeft, bottomRight, width, height) ->
                if (FeatureFlags.receiptPolygonResize.isEnabled()) {
                    val originalW = mat.cols().toFloat()
                    val originalH = mat.rows().toFloat()

                    // Each corner is scaled by the ratio of the detected width and height to the
                    // full image's columns and rows, so the warp below uses coordinates in the
                    // full image.
                    scalePoint(topLeft, width / originalW, height / originalH)
                    scalePoint(topRight, width / originalW, height / originalH)
                    scalePoint(bottomLeft, width / originalW, height / originalH)
                    scalePoint(bottomRight, width / originalW, height / originalH)
                }

                // Straight-line distance between two points, for example (0,0) to (3,4) gives 5.
                fun getDistance(
                    pointA: PointF,
                    pointB: PointF,
                ) = sqrt(
                    (pointB.x - pointA.x).toDouble().pow(2).toFloat() +
                        (pointB.y - pointA.y).toDouble().pow(2).toFloat(),
                )

                val dWidthBottom = getDistance(bottomRight, bottomLeft)
                val dWidthTop = getDistance(topRight, topLeft)
                // The output rectangle takes the longer of the two horizontal edges, so if the top
                // edge is 300 and the bottom is 310, the width is 310 and the warp does not shrink
                // the wider side.
                val maxWidth = if (dWidthBottom < dWidthTop) dWidthTop else dWidthBottom

                val dHeightRight = getDistance(topRight, bottomRight)
                val dHeightLeft = getDistance(topLeft, bottomLeft)
                val maxHeight = if (dHeightRight < dHeightLeft) dHeightLeft else dHeightRight

                // Crop the image to the 4 corners
                val croppedMat =
                    Mat(
                        maxHeight.toInt(),
                        maxWidth.toInt(),
                        CvType.CV_8UC4,
                    )

                val srcMat =
                    Mat(4, 1, CvType.CV_32FC2).apply {
                        // Source corners are listed top-left, top-right, bottom-right,
                        // bottom-left. This order must match dstMat point for point, or the warp
                        // would mirror or twist the receipt.
                        put(0, 0,
                            *doubleArrayOf(
                                topLeft.x.toDouble(),
                                topLeft.y.toDouble(),
                                topRight.x.toDouble(),
                                topRight.y.toDouble(),
                                bottomRight.x.toDouble(),
                                bottomRight.y.toDouble(),
                                bottomLeft.x.toDouble(),
                                bottomLeft.y.toDouble(),
                            ),
                        )
                    }

                val dstMat =
                    Mat(4, 1, CvType.CV_32FC2).apply {
                        // The destination is the axis-aligned rectangle from (0,0) to
                        // (maxWidth,maxHeight), in the same corner order as srcMat.
                        put(0, 0,
                            0.0,
                            0.0,
                            maxWidth.toDouble(),
                            0.0,
                            maxWidth.toDouble(),
                            maxHeight.toDouble(),
                            0.0,
                            maxHeight.toDouble(),
                        )
                    }

                val perspectiveMat = Imgproc.getPerspectiveTransform(srcMat, dstMat)
                // The warp reads from the full-size mat and fills croppedMat, whose size was set
                // from maxWidth and maxHeight.
                Imgproc.warpPerspective(mat, croppedMat, perspectiveMat, croppedMat.size())

                perspectiveMat.release()
                srcMat.release()
                dstMat.release()

                Bitmap.createBitmap(croppedMat.cols(), croppedMat.rows(), Bitmap.Config.ARGB_8888)
                    .also {
                        Utils.matToBitmap(croppedMat, it)
                        croppedMat.release()
                    }
            }

        // These native mats are released after the crop because the lambda above still reads mat.
        resizedMat.release()
        mat.release()
        preprocessedMat.release()
        contours.release()

        val capturedUri =
            capturedBitmap
                ?.let {
                    // Any failure while creating or writing the temp file becomes null, so the
                    // callback still delivers the original URI.
                    runCatching {
                        ReceiptFiles
                            .createTempImageFile(state.context)
                            .let {
                                BufferedOutputStream(FileOutputStream(it)).use {
                                    // The cropped bitmap is saved as a JPEG at quality 85. The
                                    // stream is closed by use before the file URI is returned.
                                    capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, it)
                                }
                                Uri.fromFile(it)
                            }
                    }.getOrNull()
                }

        // Both branches pass the original capture URI. The second argument is the cropped image's
        // URI, or null when no crop was made.
        if (capturedUri != null) {
            state.deliverResult(uri, capturedUri)
        } else {
            state.deliverResult(uri, null)
        }
    }

    override fun onError(exception: ImageCaptureException) {
        ErrorLogger.recordError(exception, section = AppSection.Expenses)
        // The flag is cleared before the dialog is launched, because notifyCaptureFailed suspends
        // until the user answers.
        state.capturing.value = false
        state.coroutineScope.launch {
            notifyCaptureFailed(state)
        }
    }
}
