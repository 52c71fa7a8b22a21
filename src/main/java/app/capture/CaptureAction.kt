/*
 * Function object that runs the receiver's capture on each invocation.
 */
package app.capture

class CaptureAction(private val receiver: ReceiptCapturer) : () -> Unit {
    override fun invoke() {
        receiver.capture()
    }
}
