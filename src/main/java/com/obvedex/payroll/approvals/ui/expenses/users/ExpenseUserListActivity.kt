/*
 * Activity that, after the base class's onCreate, sets its Compose content to
 * ExpenseUserListComposables.topBarContent.
 */
package com.obvedex.payroll.approvals.ui.expenses.users

import android.os.Bundle
import androidx.activity.compose.setContent
import fenvirel.ExpenseUserListComposables
import screens.BaseComposeActivity

class ExpenseUserListActivity : BaseComposeActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent(content = ExpenseUserListComposables.topBarContent)
  }
}
