/*
 * Navigation destination that renders the team leave requests screen, passing it no arguments.
 */
package com.obvedex.payroll.approvals.ui.leaves.list

import androidx.compose.runtime.Composable
import navigation.ComposableDestination
import approvals.teamleaves.TeamLeaveRequestsScreen

class TeamLeaveRequestsScreenDestination : ComposableDestination() {
    @Composable
    override fun Render() {
        TeamLeaveRequestsScreen()
    }
}
