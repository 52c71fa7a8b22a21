/*
 * Performs one-time dependency injection for the capture-receipt activity once its context becomes
 * available. The activity registers this listener in its constructor. On the callback, the
 * listener checks and sets the activity's injected flag, then casts the Hilt-generated component
 * to the entry point and calls its inject method.
 */
package app.capture;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.obvedex.expenses.presentation.ui.capture.CaptureReceiptActivity;

public final class CaptureReceiptContextListener implements OnContextAvailableListener {
    public final HiltCaptureReceiptActivity activity;

    public CaptureReceiptContextListener(HiltCaptureReceiptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltCaptureReceiptActivity activity = this.activity;
        // The flag is set before injecting, so a repeated callback skips the injection.
        if (!activity.injected) {
            activity.injected = true;
            CaptureReceiptEntryPoint entryPoint = (CaptureReceiptEntryPoint) activity.generatedComponent();
            CaptureReceiptActivity captureReceiptActivity = (CaptureReceiptActivity) activity;
            entryPoint.injectCaptureReceiptActivity();
        }
    }
}
