package app.resources

import android.content.Context
import app.navigation3.Screen
import com.obvedex.payday.R
import java.util.Locale

/** The bottom-bar icon of a home tab; identifiers without their own icon get the generic one. */
fun screenIconRes(screen: Screen): Int = when (screen.identifier.uppercase(Locale.ENGLISH)) {
    "TIMESHEETS", "TIMESHEETS_WITH_INTERVALS_SUPPORT", "TIMESHEET_APPROVALS" -> R.drawable.ic_home_tab_timesheets
    "LEAVE", "LEAVE_APPROVALS" -> R.drawable.ic_home_tab_leave
    "EXPENSES", "EXPENSE_APPROVALS" -> R.drawable.ic_home_tab_expenses
    "PAY" -> R.drawable.ic_home_tab_pay
    "APPROVALS" -> R.drawable.ic_home_tab_approvals
    "EMPLOYEES" -> R.drawable.ic_home_tab_employees
    else -> R.drawable.ic_home_tab_more
}

/** The bottom-bar label of a home tab; an unknown identifier is shown as it is. */
fun screenLabel(screen: Screen, context: Context): String = when (screen.identifier.uppercase(Locale.ENGLISH)) {
    "TIMESHEETS", "TIMESHEETS_WITH_INTERVALS_SUPPORT" -> context.getString(R.string.home_tab_timesheets)
    "TIMESHEET_APPROVALS" -> context.getString(R.string.home_tab_timesheet_approvals)
    "LEAVE" -> context.getString(R.string.home_tab_leave)
    "LEAVE_APPROVALS" -> context.getString(R.string.home_tab_leave_approvals)
    "EXPENSES" -> context.getString(R.string.home_tab_expenses)
    "EXPENSE_APPROVALS" -> context.getString(R.string.home_tab_expense_approvals)
    "PAY" -> context.getString(R.string.home_tab_pay)
    "APPROVALS" -> context.getString(R.string.home_tab_approvals)
    "EMPLOYEES" -> context.getString(R.string.home_tab_employees)
    else -> screen.identifier
}
