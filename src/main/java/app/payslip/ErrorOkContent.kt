/*
 * Composable function object that shows the platform's own OK string, not a string from the app's
 * resources.
 */
package app.payslip

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text

object ErrorOkContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(stringResource(android.R.string.ok))
    }
}
