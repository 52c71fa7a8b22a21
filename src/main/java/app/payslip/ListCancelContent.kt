/*
 * Composable function object that shows the fixed literal label Cancel.
 */
package app.payslip

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

object ListCancelContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text("Cancel")
    }
}
