/*
 * Adapts an Action to a dialog cancel listener and invokes it on each cancel. The dialog argument
 * is ignored, and the Action must be non-null.
 */
package app.ui;

import android.content.DialogInterface;

import functions.Action;

public final class InvokeOnCancelListener implements DialogInterface.OnCancelListener {
    public final Action callback;

    public InvokeOnCancelListener(Action callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        callback.invoke();
    }
}
