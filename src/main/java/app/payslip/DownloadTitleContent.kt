package app.payslip

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import com.obvedex.payday.R

/**
 * Composable function object that shows the payslip download title, which is read from string
 * resources during composition.
 */
object DownloadTitleContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(stringResource(R.string.p_payslip_download_title))
    }
}
