/*
 * Adapts a SnackbarData into a callback that dismisses it when invoked.
 */
package app.snackbar

import androidx.compose.material.SnackbarData

class DismissDialogAction(private val dialog: SnackbarData) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
