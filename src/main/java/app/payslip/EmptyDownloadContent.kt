/*
 * Composable function object that draws nothing, for slots that must stay blank.
 */
package app.payslip

import androidx.compose.runtime.Composable

object EmptyDownloadContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    }
}
