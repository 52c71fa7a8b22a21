/*
 * Groups the view model, leave id and nav controller, and creating one starts loading that leave.
 */
package app.leave.approval

import androidx.navigation.NavHostController
import com.obvedex.payroll.approvals.ui.leaves.details.LeaveDetailsViewModel

class LeaveDetailsHost(
    val viewModel: LeaveDetailsViewModel,
    val leaveId: String,
    val navController: NavHostController
) {
    init {
        viewModel.load(leaveId)
    }
}
