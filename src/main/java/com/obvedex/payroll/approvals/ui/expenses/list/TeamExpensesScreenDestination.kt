/*
 * Navigation destination whose Render composes TeamExpensesScreen, passing it no arguments.
 */
package com.obvedex.payroll.approvals.ui.expenses.list

import androidx.compose.runtime.Composable
import navigation.ComposableDestination
import app.expenses3.TeamExpensesScreen

class TeamExpensesScreenDestination : ComposableDestination() {

  @Composable
  override fun Render() {
    TeamExpensesScreen()
  }
}
