/*
 * Declares the injection call that the activity's generated component is cast to.
 */
package app.capture;

public interface CaptureReceiptEntryPoint {
    void injectCaptureReceiptActivity();
}
