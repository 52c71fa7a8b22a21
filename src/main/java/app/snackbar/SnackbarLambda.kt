/*
 * Shows a Material SnackbarData through the app's Snackbar. The Material duration maps onto the
 * app's own duration, and the action and dismissal become callbacks bound to the same data. The
 * style comes from customization, or else from the theme.
 */
package app.snackbar

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Shows [SnackbarData] with the app's [Snackbar], styled by [customization] or else by the
 * theme's snackbar style.
 */
internal class SnackbarLambda(private val customization: SnackbarHostState) {
    @Composable
    operator fun invoke(data: SnackbarData) {

        val snackbarStyle = ThemeLocals.localTypography.current.snackbar
        // Remembered per data, so a new snackbar reads customization again, while recompositions
        // of the same one keep the first style.
        val style = remember(data) {
            customization.currentSnackbarData ?: snackbarStyle
        }
        val duration =
            when (data.duration) {
                SnackbarDuration.Short -> app.snackbar.SnackbarDuration.Short
                SnackbarDuration.Long -> app.snackbar.SnackbarDuration.Long
                SnackbarDuration.Indefinite -> app.snackbar.SnackbarDuration.Indefinite
            }

        Snackbar(
            SnackbarDataImpl(
                duration = duration,
                messageText = data.message,
                actionLabel = data.actionLabel.orEmpty(),
                onAction = SnackbarActionInvoker(data),
                onDismiss = DismissDialogAction(data)),
            style = style
        )
    }
}
