/*
 * Dialog cancel listener that runs an optional Action. When the Action is null, cancellation does
 * nothing, and the dialog itself is never used.
 */
package app.ui;

import android.content.DialogInterface;

import functions.Action;

public final class NullSafeOnCancelListener implements DialogInterface.OnCancelListener {
    public final Action callback;

    public NullSafeOnCancelListener(Action callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Action callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
