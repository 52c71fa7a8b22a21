/*
 * Resolves a string resource and shows it as a snackbar on the cell state's scaffold.
 */
package app.zenvinix

import androidx.annotation.StringRes

internal suspend fun ZenviNixCellState.showConfirmationMessage(@StringRes messageResId: Int) {
    val message = context.getString(messageResId)
    scaffoldState.snackbarHostState.showSnackbar(message)
}
