/*
 * Composable function object that draws nothing, for list-dialog slots that must stay blank.
 */
package app.payslip

import androidx.compose.runtime.Composable

object ListEmptyContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    }
}
