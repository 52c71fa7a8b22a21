/*
 * Composable function object that shows the payslip view-failed title, which is read from string
 * resources during composition.
 */
package app.payslip

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import com.obvedex.payday.R

object ErrorTitleContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(stringResource(R.string.p_payslip_view_failed_title))
    }
}
