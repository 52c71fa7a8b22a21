/*
 * Turns a navigation Screen into the destination key that opens it by matching the screen's
 * identifier against fixed uppercase names. An identifier with no match gives null, so callers
 * must handle screens that have no destination.
 */
package nav.payroll

import com.obvedex.payroll.ApprovalsKey
import com.obvedex.payroll.EmployeesKey
import com.obvedex.payroll.ExpenseApprovalsKey
import com.obvedex.payroll.LeaveApprovalsKey
import com.obvedex.payroll.LeavesKey
import com.obvedex.payroll.PayslipsKey
import com.obvedex.payroll.TimesheetApprovalsKey
import com.obvedex.payroll.TimesheetsKey
import com.obvedex.payroll.YourExpensesKey
import dev.enro.core.NavigationKey
import app.navigation3.Screen
import java.util.Locale

object PayrollScreens {
val approvalScreens = listOf("LEAVE_APPROVALS", "TIMESHEET_APPROVALS", "EXPENSE_APPROVALS")

fun toNavigationKey(screen: Screen): NavigationKey? {
    // Uppercasing with an English locale keeps matching independent of the device locale, so
    // "timesheets" still matches "TIMESHEETS". The two timesheet identifiers build the same key
    // and differ only in asApprover.
    return when (screen.identifier.uppercase(Locale.ENGLISH)) {
        "TIMESHEETS" -> TimesheetsKey(asApprover = false)
        "LEAVE_APPROVALS" -> LeaveApprovalsKey()
        "EXPENSES" -> YourExpensesKey()
        "PAY" -> PayslipsKey()
        "LEAVE" -> LeavesKey()
        "TIMESHEETS_WITH_INTERVALS_SUPPORT" -> TimesheetsKey(asApprover = true)
        "APPROVALS" -> {
            // Only a container screen carries sub-screens; otherwise no tabs are passed.
            val subScreens = (screen as? Screen.Container)?.screens?.map { it.identifier } ?: emptyList()
            // Child identifiers keep their original case, because only the parent identifier is
            // uppercased for matching.
            ApprovalsKey(subScreens)
        }
        "EMPLOYEES" -> EmployeesKey()
        "TIMESHEET_APPROVALS" -> TimesheetApprovalsKey()
        "EXPENSE_APPROVALS" -> ExpenseApprovalsKey()
        else -> null
    }
}
}
