/*
 * Callable that clears the selected payslip by setting the shared state to null.
 */
package app.payslip

import androidx.compose.runtime.MutableState
import app.leave4.PayItem

internal class ClearSelectionAction(
    private val payslipState: MutableState<PayItem?>
) : () -> Unit {
    override fun invoke() {
        payslipState.value = null
    }
}
