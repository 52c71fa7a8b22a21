/*
 * Wraps the material SnackbarHostState behind the app's own duration and result enums. It also
 * records the requested style for as long as a showSnackbar call is in progress.
 */
package app.snackbar

import app.theme2.XuiStyles

class SnackbarHostState {
    internal val snackbarHostState = androidx.compose.material.SnackbarHostState()

    // Style of the snackbar that is currently being shown, if any.
    var currentSnackbarData = null as XuiStyles.Snackbar?

    suspend fun showSnackbar(
        message: String,
        duration: SnackbarDuration
    ): SnackbarResult {
        // This short form shows no action label and uses no custom style.
        return showSnackbar(message, null, duration, null)
    }

    suspend fun showSnackbar(
        message: String,
        actionLabel: String?,
        duration: SnackbarDuration,
        style: XuiStyles.Snackbar?
    ): SnackbarResult {
        // The style is set before the suspending call, so it can be read while the snackbar is
        // shown, and it is cleared once the call returns.
        currentSnackbarData = style
        val result = snackbarHostState.showSnackbar(
            message,
            actionLabel,
            when (duration) {
                SnackbarDuration.Short -> androidx.compose.material.SnackbarDuration.Short
                SnackbarDuration.Long -> androidx.compose.material.SnackbarDuration.Long
                SnackbarDuration.Indefinite -> androidx.compose.material.SnackbarDuration.Indefinite
            }
        )
        currentSnackbarData = null
        // Converts the result to the app's own enum so callers never see the material one.
        return when (result) {
            androidx.compose.material.SnackbarResult.ActionPerformed -> SnackbarResult.ActionPerformed
            androidx.compose.material.SnackbarResult.Dismissed -> SnackbarResult.Dismissed
        }
    }
}
