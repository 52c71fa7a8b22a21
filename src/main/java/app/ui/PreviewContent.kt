/*
 * Provides sample composables and slot lambdas for previewing the action dialog. ScreenPreview
 * passes NoOpAction as onDone, and passes the no-payslips title and two-line body copy into
 * showActionDialog.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.LocalDarkTheme
import app.theme.ThemePalettes
import com.obvedex.payday.R

val previewTryAgain: @Composable () -> Unit = {
    TryAgainPreview()
}

val previewIcon: @Composable () -> Unit = {
    IconPreview()
}

val previewNoPayslips: @Composable () -> Unit = {
    NoPayslipsPreview()
}

val previewBodyCopy: @Composable () -> Unit = {
    BodyCopyPreview()
}

@Composable
fun ScreenPreview() {
    showActionDialog(
        onDone = NoOpAction,
        previewTitle = previewNoPayslips,
        previewContent = previewBodyCopy
    )
}

@Composable
private fun TryAgainPreview() {
    Text(stringResource(R.string.x4e_xui_try_again))
}

@Composable
private fun IconPreview() {
    // Chooses the dark or light palette from LocalDarkTheme, then tints the attention drawable
    // with that palette's main content colour.
    val colors = if (LocalDarkTheme.current) ThemePalettes.dark else ThemePalettes.light
    val tint: Color = colors.content.main
    Image(
        painter = painterResource(R.drawable.ic_attention),
        contentDescription = null,
        colorFilter = ColorFilter.tint(tint)
    )
}

@Composable
private fun NoPayslipsPreview() {
    Text("No more payslips")
}

@Composable
private fun BodyCopyPreview() {
    // The embedded newline splits the sample body across two lines.
    Text("Body copy goes here.\nPlus some more")
}
