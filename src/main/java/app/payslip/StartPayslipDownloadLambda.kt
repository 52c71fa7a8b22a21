/*
 * Reports a failed payslip download in a dialog with cancel. If the user takes the action, the
 * same payslip is selected again. The dialog is shown from a coroutine in the given scope, so the
 * wait for the user's choice does not block the caller.
 */
package app.payslip

import android.content.Context
import androidx.compose.runtime.MutableState
import app.leave4.PayItem
import app.ui.error.ActionDialogState2
import app.ui.error.DialogResult
import com.newrelic.agent.android.NewRelic
import com.obvedex.payday.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StartPayslipDownloadLambda(
  private val coroutineScope: CoroutineScope,
  private val dialogState: ActionDialogState2,
  private val context: Context,
  private val selectedPayslipState: MutableState<PayItem?>,
) : () -> Unit {
  override fun invoke() {
    coroutineScope.launch {
      val resources = context.resources
      // The dismiss text carries the NewRelic session id when the agent is running and is null
      // otherwise.
      val dialogResult = dialogState.showWithCancel(
        resources = resources,
        title = context.getString(R.string.ps_failed_to_download_payslip),
        dismissText = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null,
      )

      // Any result other than ActionPerformed, including cancel, leaves the selection as it is.
      when (dialogResult) {
        DialogResult.ActionPerformed -> {
          // Clear the selected payslip, then select the same one again.
          val lastSelectedPayslip = selectedPayslipState.value
          selectedPayslipState.value = null
          selectedPayslipState.value = lastSelectedPayslip
        }
        else -> { // No-op
        }
      }
    }
  }
}
