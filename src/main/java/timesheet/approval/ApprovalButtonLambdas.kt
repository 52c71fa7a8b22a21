/*
 * Holds the label content for the approval buttons. Each lambda shows a localized string resource,
 * and as values on a shared object the same lambda instances are reused by every caller.
 */
package timesheet.approval

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.obvedex.payday.R

object ApprovalButtonLambdas {
    val declineButtonLambda: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.ts_decline))
    }
    val approveButtonLambda: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.ts_approve))
    }
}
