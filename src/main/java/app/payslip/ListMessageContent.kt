/*
 * Composable function object that shows the same download message string resource that
 * DownloadMessageContent uses.
 */
package app.payslip

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import com.obvedex.payday.R

object ListMessageContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(stringResource(R.string.p_payslip_download_message))
    }
}
