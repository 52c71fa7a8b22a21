/*
 * Checks how PayrollScreens.toNavigationKey turns the server's screen descriptions into navigation
 * keys: ids match whatever their case, an unknown id gives null, and an approvals screen carries
 * the ids of its sub-screens.
 */
package nav.payroll

import app.navigation3.Screen
import com.obvedex.payroll.ApprovalsKey
import com.obvedex.payroll.PayslipsKey
import com.obvedex.payroll.TimesheetsKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The server's screen ids become the tabs' navigation keys. */
class PayrollScreensTest {
    @Test
    fun screenIdsMapToKeysWhateverTheirCaseAndUnknownOnesToNone() {
        assertTrue(PayrollScreens.toNavigationKey(Screen.Single("pay")) is PayslipsKey)
        // This id yields a timesheets key with asApprover set to true.
        assertEquals(true, (PayrollScreens.toNavigationKey(Screen.Single("TIMESHEETS_WITH_INTERVALS_SUPPORT")) as TimesheetsKey).asApprover)
        assertNull(PayrollScreens.toNavigationKey(Screen.Single("PAYROLL_DETAILS")))
    }

    @Test
    fun anApprovalsContainerCarriesItsSubScreensAndASingleApprovalsScreenNone() {
        val container = Screen.Container("APPROVALS", listOf(Screen.Single("LEAVE_APPROVALS"), Screen.Single("expense_approvals")))
        // The sub-screen ids are passed on in order, with their case as given.
        assertEquals(listOf("LEAVE_APPROVALS", "expense_approvals"), (PayrollScreens.toNavigationKey(container) as ApprovalsKey).screens)
        // A single approvals screen has no sub-screens, so its key carries an empty list.
        assertEquals(emptyList<String>(), (PayrollScreens.toNavigationKey(Screen.Single("APPROVALS")) as ApprovalsKey).screens)
    }
}
