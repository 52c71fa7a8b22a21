package app.snackbar

import androidx.compose.material.SnackbarData

class SnackbarActionInvoker(
    private val data: SnackbarData
) : () -> Unit {
    /**
     * Runs performAction() on the wrapped data each time it is invoked.
     */
    override fun invoke() {
        data.performAction()
    }
}
