/*
 * A navigation destination whose Render draws EmployeeProfileScreen, passing it no arguments.
 */
package com.obvedex.payroll.profile

import androidx.compose.runtime.Composable
import navigation.ComposableDestination
import ui.EmployeeProfileScreen

class EmployeeProfileNavDestinationDestination : ComposableDestination() {
	@Composable
	override fun Render() {
		EmployeeProfileScreen()
	}
}
