package app.snackbar

import j1.m6_2

/**
 * Callable that dismisses the given dialog each time it is invoked.
 */
class DismissDialogAction(private val dialog: m6_2) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
