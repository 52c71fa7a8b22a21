/*
 * Composable function object that shows the payslip export title, which is read from string
 * resources during composition.
 */
package app.payslip

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import com.obvedex.payday.R

object ExportTitleContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(stringResource(R.string.p_payslip_export_title))
    }
}
