package com.obvedex.payroll.approvals.ui.expenses.list

import androidx.compose.runtime.Composable
import navigation.ScreenDestination
import app.expenses3.TeamExpensesScreen

/**
 * Navigation entry whose content is TeamExpensesScreen, called with no arguments.
 */
class TeamExpensesScreenDestination : ScreenDestination() {

  @Composable
  override fun Content() {
    TeamExpensesScreen()
  }
}
