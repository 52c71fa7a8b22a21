/*
 * Passes onDismiss and items unchanged to AlertDialogButtons.
 */
package app.snackbar

import androidx.compose.runtime.Composable

@Composable
fun SnackbarListWrapper(onDismiss: () -> Unit, items: List<AlertDialogButton>) {
    AlertDialogButtons(onDismiss, items)
}
