/*
 * Navigation destination that renders the team timesheets screen, passing it no arguments.
 */
package com.obvedex.payroll.approvals.ui.timesheets

import androidx.compose.runtime.Composable
import navigation.ComposableDestination
import app.timesheet.TeamTimesheetsScreen

class TeamTimesheetsScreenDestination : ComposableDestination() {
    @Composable
    override fun Render() {
        TeamTimesheetsScreen()
    }
}
