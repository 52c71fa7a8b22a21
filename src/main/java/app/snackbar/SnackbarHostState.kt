package app.snackbar

import app.theme2.AppStyles
import j1.g7_2
import j1.n6_2
import j1.v6_2

class SnackbarHostState {
    private val mutex = v6_2()

    // Style of the snackbar that is currently being shown, if any.
    var currentSnackbarData = null as AppStyles.Snackbar?

    suspend fun showSnackbar(
        message: String,
        duration: SnackbarDuration
    ): SnackbarResult {
        return showSnackbar(message, null, duration, null)
    }

    suspend fun showSnackbar(
        message: String,
        actionLabel: String?,
        duration: SnackbarDuration,
        style: AppStyles.Snackbar?
    ): SnackbarResult {
        // Holds this call's style only while the call below runs, and is reset to null once it
        // returns.
        currentSnackbarData = style
        val result = mutex.a(
            message,
            actionLabel,
            when (duration) {
                SnackbarDuration.Short -> n6_2.Short
                SnackbarDuration.Long -> n6_2.Long
                SnackbarDuration.Indefinite -> n6_2.Indefinite
            }
        )
        currentSnackbarData = null
        // Converts the result to the app's own enum so callers never see g7_2.
        return when (result) {
            g7_2.ActionPerformed -> SnackbarResult.ActionPerformed
            g7_2.Dismissed -> SnackbarResult.Dismissed
        }
    }
}
