/*
 * Holds ready-made composable lambdas that the timesheet list screen passes into slot parameters.
 * The snackbar host draws each snackbar through SnackbarContent, and the list placeholder shows a
 * loading indicator inside the given column scope. The other lambdas draw the page title, the
 * setting title, and the empty-list image, title and message from string and drawable resources.
 */
package app.timesheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.refresh.LoadingIndicator
import app.theme.resolveSurfaceColors
import app.ui.DataScreen
import com.obvedex.payday.R

/**
 * Composable lambdas shared by the timesheet list screen.
 */
@Suppress("unused")
internal class TimesheetListComposables {

    public val SnackbarContent: @Composable (SnackbarData) -> Unit = { data: SnackbarData ->
        DataScreen(data)
    }

    /**
     * SnackbarContent fills the snackbar slot, so every snackbar this host shows is drawn by
     * DataScreen.
     */
    public val SnackbarHostContent: @Composable (SnackbarHostState) -> Unit = { hostState: SnackbarHostState ->
        SnackbarHost(hostState, snackbar = SnackbarContent)
    }

    public val ListContentPlaceholder: @Composable (ColumnScope) -> Unit = { scope: ColumnScope ->
        with(scope) { LoadingIndicator() }
    }

    public val SettingTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.ts_setting_label))
    }

    public val PageTitleComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ts_page_title),
            style = resolveSurfaceColors().title,
        )
    }

    /**
     * The null content description marks the image as decorative, so accessibility services skip
     * it.
     */
    public val NoTimesheetsImage: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ts_img_no_timesheets),
            contentDescription = null,
        )
    }

    public val NoTimesheetsTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.ts_no_timesheets_title))
    }

    public val NoTimesheetsMessage: @Composable () -> Unit = {
        Text(text = stringResource(R.string.ts_no_timesheets_message))
    }

}
