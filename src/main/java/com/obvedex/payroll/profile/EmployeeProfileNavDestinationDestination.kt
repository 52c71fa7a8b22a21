package com.obvedex.payroll.profile

import androidx.compose.runtime.Composable
import navigation.ComposeDestination
import ui.EmployeeProfileScreen

/**
 * Navigation destination that renders EmployeeProfileScreen and passes it no arguments.
 */
class EmployeeProfileNavDestinationDestination : ComposeDestination() {
	@Composable
	override fun Content() {
		EmployeeProfileScreen()
	}
}
