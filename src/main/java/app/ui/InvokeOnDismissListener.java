/*
 * Forwards every dialog dismissal to the given Action without inspecting the dialog. A null Action
 * would throw on dismissal.
 */
package app.ui;

import android.content.DialogInterface;

import functions.Action;

public final class InvokeOnDismissListener implements DialogInterface.OnDismissListener {
    public final Action callback;

    public InvokeOnDismissListener(Action callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        callback.invoke();
    }
}
