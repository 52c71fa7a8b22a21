/*
 * Logs in, opens home's Leave tab, and checks that the leave list and the balances screen show
 * data from StandIns.servers. Each check first waits for its screen's text, because loading is
 * asynchronous.
 */
package app.leave

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obvedex.payday.StandIns
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home's leave tab shows the user's leave, through the app's DI, view models, repository and API. */
@RunWith(RobolectricTestRunner::class)
class LeaveListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theLeaveTabShowsTheUsersUpcomingLeave() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Leave").performClick()
        // A substring match, since the row's text holds the leave type inside a longer label.
        StandIns.settleUntil(compose, host, hasText("Annual Leave", substring = true))
        compose.onNodeWithText("Annual Leave", substring = true).assertIsDisplayed()
    }

    @Test
    fun theBalancesButtonShowsEachLeaveTypesBalance() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Leave").performClick()
        host.settle()
        compose.onNodeWithText("View balances").performClick()
        // Waiting for Sick Leave ensures the balances have loaded before the number is checked.
        StandIns.settleUntil(compose, host, hasText("Sick Leave"))
        // Sick leave: 80 hours' entitlement less the two approved days the server holds.
        compose.onNodeWithText("Sick Leave").assertExists()
        // 80 − 64 leaves 16 hours, so each of the two approved days counts as 8 hours. The
        // substring match allows text around the number.
        compose.onNodeWithText("64.0", substring = true).assertExists()
    }
}
