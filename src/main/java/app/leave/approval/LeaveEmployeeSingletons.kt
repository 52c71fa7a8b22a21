/*
 * Holds one composable lambda that renders the localized leave-employee label as Text, kept in an
 * object so the same instance is reused.
 */
package app.leave.approval

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

internal object LeaveEmployeeSingletons {
    val leaveEmployeeLabelLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.la_leave_employee_label)
        )
    }
}
