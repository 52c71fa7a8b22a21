/*
 * Copies pixels between an ARGB_8888 bitmap and an RGBA byte matrix through int arrays in Kotlin,
 * where OpenCV's Android Utils converts natively.
 */
package org.opencv.android

import android.graphics.Bitmap
import org.opencv.core.CvType
import org.opencv.core.Mat

/**
 * OpenCV's Android bitmap helpers (not in the desktop Java bindings): an ARGB_8888 bitmap to a
 * CV_8UC4 RGBA matrix and back, as the Android SDK's Utils converts.
 */
object Utils {
    @JvmStatic
    fun bitmapToMat(bitmap: Bitmap, mat: Mat) {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val bytes = ByteArray(pixels.size * 4)
        pixels.forEachIndexed { i, c ->
            bytes[i * 4] = (c shr 16).toByte()
            bytes[i * 4 + 1] = (c shr 8).toByte()
            bytes[i * 4 + 2] = c.toByte()
            bytes[i * 4 + 3] = (c ushr 24).toByte()
        }
        mat.create(bitmap.height, bitmap.width, CvType.CV_8UC4)
        mat.put(0, 0, bytes)
    }

    @JvmStatic
    fun matToBitmap(mat: Mat, bitmap: Bitmap) {
        val rgba = Mat()
        if (mat.channels() == 1) org.opencv.imgproc.Imgproc.cvtColor(mat, rgba, org.opencv.imgproc.Imgproc.COLOR_GRAY2RGBA) else mat.copyTo(rgba)
        val bytes = ByteArray(rgba.cols() * rgba.rows() * 4)
        rgba.get(0, 0, bytes)
        val pixels = IntArray(bytes.size / 4) { i ->
            val b = { k: Int -> bytes[i * 4 + k].toInt() and 0xff }
            (b(3) shl 24) or (b(0) shl 16) or (b(1) shl 8) or b(2)
        }
        bitmap.setPixels(pixels, 0, rgba.cols(), 0, 0, rgba.cols(), rgba.rows())
        rgba.release()
    }
}
