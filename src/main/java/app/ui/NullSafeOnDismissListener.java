/*
 * Dialog dismiss listener wrapping an optional Action. A null Action turns dismissal into a no-op;
 * otherwise the Action runs once per dismissal.
 */
package app.ui;

import android.content.DialogInterface;

import functions.Action;

public final class NullSafeOnDismissListener implements DialogInterface.OnDismissListener {
    public final Action callback;

    public NullSafeOnDismissListener(Action callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Action callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }
}
