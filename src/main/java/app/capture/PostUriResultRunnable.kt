/*
 * Runnable that hands both URIs to the capturer's deliverResult on whichever thread runs it.
 */
package app.capture

import android.net.Uri

class PostUriResultRunnable(
    private val capturer: ReceiptCapturer, private val originalFileUri: Uri, private val uri: Uri?
) : Runnable {
    override fun run() {
        capturer.deliverResult(originalFileUri, uri)
    }
}
