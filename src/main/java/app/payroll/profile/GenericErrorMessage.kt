/*
 * Shows a try-again hint under the error unless the failure is a no-access error, in which case
 * nothing is drawn.
 */
package app.payroll.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

@Composable
internal fun GenericErrorMessage(noAccessError: Boolean) {
    if (!noAccessError) {
        Text(stringResource(R.string.prf_generic_error_try_again))
    }
}
