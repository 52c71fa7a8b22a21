package app.snackbar

import j1.m6_2

class SnackbarActionInvoker(
    private val data: m6_2
) : () -> Unit {
    /**
     * Runs d() on the wrapped data each time it is invoked.
     */
    override fun invoke() {
        data.d()
    }
}
