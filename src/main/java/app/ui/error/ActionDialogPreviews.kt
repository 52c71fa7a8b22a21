/*
 * Holds ready-made composable lambdas that render the confirm, cancel and try-again strings as
 * Text for dialog buttons, plus a private lambda rendering DialogBody with fixed sample values and
 * no-op callbacks.
 */
package app.ui.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

internal object ActionDialogPreviews {

    internal val confirmContent: @Composable () -> Unit = { Text(stringResource(R.string.x4e_xui_confirm)) }
    internal val cancelContent: @Composable () -> Unit = { Text(stringResource(R.string.x4e_xui_cancel)) }
    internal val tryAgainContent: @Composable () -> Unit = { Text(stringResource(R.string.x4e_xui_try_again)) }
    /**
     * Renders the same cancel string as cancelContent.
     */
    internal val dismissContent: @Composable () -> Unit = { Text(stringResource(R.string.x4e_xui_cancel)) }

    private val titlePreview: @Composable () -> Unit = {
        DialogBody(title = "Title", actionText = "session", onAction = {}, onDismiss = {})
    }
}
