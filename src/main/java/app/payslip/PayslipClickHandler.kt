/*
 * Click handler that shows a cancellable dialog in a coroutine, using the failed-download string
 * and the New Relic session id. It stores the tapped payslip in shared state only if the dialog
 * returns ActionPerformed.
 */
package app.payslip

import android.content.Context
import androidx.compose.runtime.MutableState
import com.newrelic.agent.android.NewRelic
import com.obvedex.payday.R
import app.ui.error.ActionDialogState2
import app.ui.error.DialogResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.leave4.PayItem

internal class PayslipClickHandler(
    private val scope: CoroutineScope,
    private val repository: ActionDialogState2,
    private val context: Context,
    private val payslipState: MutableState<PayItem?>
) : (PayItem) -> Unit {
    override fun invoke(payslipId: PayItem) {
        scope.launch {
            val res = context.resources
            val failedString = context.getString(R.string.ps_failed_to_download_payslip)
            // The session id is passed only once the New Relic agent has started, otherwise null.
            val session = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null
            if (repository.showWithCancel(res, failedString, session) == DialogResult.ActionPerformed) {
                payslipState.value = payslipId
            }
        }
    }
}
