/*
 * Groups text composables for the leave type picker and balance headings. Each is a stored lambda,
 * so a caller can pass it straight into a composable slot without wrapping it.
 */
package app.leave3

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

internal object LeaveTypePickerStrings {
    /**
     * Hard-coded text rather than a string resource, so it is not localised.
     */
    val sampleTitle: @Composable () -> Unit = {
        Text(text = "Sample title")
    }
    val pickerTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.l_leave_type_picker_title))
    }
    val balanceTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.l_leave_balance_title))
    }
    val balanceErrorDescription: @Composable () -> Unit = {
        Text(text = stringResource(R.string.l_leave_balance_error_description))
    }
}
