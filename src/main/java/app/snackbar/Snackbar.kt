package app.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.AppStyles
import j1.b7_2
import j1.m6_2
import j1.n6_2

@Composable
fun Snackbar(
    snackbarData: DialogController,
    modifier: Modifier = Modifier,
    style: AppStyles.Snackbar = LocalAppStyles
        .current
        .snackbar,
    withDismissAction: Boolean = false
) {
    val title = snackbarData.getTitle()
    val message = snackbarData.getMessage()
    val state = snackbarData.getState()
    // Exhaustive over SnackbarDuration, so it must stay in step with SnackbarHostState.
    val duration = when (state) {
        SnackbarDuration.Short -> n6_2.Short
        SnackbarDuration.Long -> n6_2.Long
        SnackbarDuration.Indefinite -> n6_2.Indefinite
    }
    val data = object : m6_2 {
        // With SnackbarDataImpl, getMessage returns the action label and getTitle returns the
        // message text.
        override fun e() = message

        override fun c() = title
        override fun dismiss() {
            snackbarData.dismiss()
        }

        override fun f() = duration

        // Calls show(), which in SnackbarDataImpl runs onAction.
        override fun d() {
            snackbarData.show()
        }
    }

    b7_2.b(
        data,
        modifier,
        withDismissAction,
        style.shape,
        style.backgroundColor,
        style.contentColor,
        style.actionColor,
        style.elevation
    )
}
