/*
 * Picks the empty-state message string for the tab it was built with and shows it as text whenever
 * an instance is called like a composable lambda.
 */
package app.leave2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.leave.list.LeaveListTab
import com.obvedex.payday.R

/**
 * Section message lambda for empty state in the leave list.
 */
internal class EmptyMessageLambda(
    private val leaveType: LeaveListTab
) {
    @Composable
    operator fun invoke() {
        // The when is used as a value with no else branch, so the compiler requires a branch for
        // every LeaveListTab case.
        val messageRes = when (leaveType) {
            LeaveListTab.UPCOMING -> R.string.l_leave_list_upcoming_empty_message
            LeaveListTab.PREVIOUS -> R.string.l_leave_list_previous_empty_message
        }
        Text(text = stringResource(messageRes))
    }
}
