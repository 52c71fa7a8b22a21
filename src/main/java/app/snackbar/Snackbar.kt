/*
 * Renders an app-level DialogController as a material Snackbar. It maps the controller's duration
 * one-to-one and wraps the controller in an anonymous SnackbarData. Styling comes from an
 * XuiStyles.Snackbar, which by default is the current theme's snackbar style.
 */
package app.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.SnackbarData
import app.theme2.XuiStyles

@Composable
fun Snackbar(
    snackbarData: DialogController,
    modifier: Modifier = Modifier,
    style: XuiStyles.Snackbar = ThemeLocals.localTypography
        .current
        .snackbar,
    withDismissAction: Boolean = false
) {
    val title = snackbarData.title
    val message = snackbarData.message
    val state = snackbarData.state
    val duration = when (state) {
        SnackbarDuration.Short -> androidx.compose.material.SnackbarDuration.Short
        SnackbarDuration.Long -> androidx.compose.material.SnackbarDuration.Long
        SnackbarDuration.Indefinite -> androidx.compose.material.SnackbarDuration.Indefinite
    }
    val data = object : SnackbarData {
        // With SnackbarDataImpl, message returns the action label and title returns the
        // message text.
        override val actionLabel = message

        override val message = title
        // Dismissing the material snackbar forwards to the controller. Performing its action calls
        // the controller's show(), which SnackbarDataImpl routes to its onAction.
        override fun dismiss() {
            snackbarData.dismiss()
        }

        override val duration = duration

        override fun performAction() {
            snackbarData.show()
        }
    }

    // Shape, background, content colour, action colour and elevation all come from the style
    // object.
    androidx.compose.material.Snackbar(
        data,
        modifier,
        withDismissAction,
        style.shape,
        style.background,
        style.content,
        style.actionColor,
        style.elevation
    )
}
