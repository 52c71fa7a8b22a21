/*
 * Composable wrapper that shows a leave balance's name as plain text when invoked.
 */
package app.leave3

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.leave.model.LeaveBalance

internal class ItemTitleContent(private val item: LeaveBalance) {
    @Composable
    operator fun invoke() {
        Text(text = item.name)
    }
}
