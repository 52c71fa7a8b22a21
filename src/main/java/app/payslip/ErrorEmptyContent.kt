/*
 * Composable function object that draws nothing, for error-dialog slots that must stay blank.
 */
package app.payslip

import androidx.compose.runtime.Composable

object ErrorEmptyContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    }
}
