/*
 * Drives the timesheets tab through the logged-in app under Robolectric, checking the list, the
 * empty state and the creation of a new timesheet. Each test logs in via StandIns, taps the tab,
 * and waits with StandIns.settleUntil until a given text appears before it asserts on the Compose
 * tree. The class setup touches StandIns.servers so the servers run before any test. The creation
 * test also reads the server's timesheets directly, to check what the app stored.
 */
package app.timesheets

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obvedex.payday.StandIns
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The timesheets tab: the user's timesheets from the stand-in's state. */
@RunWith(RobolectricTestRunner::class)
class TimesheetsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            // Reading the lazy property is all that is needed: its first access starts the servers
            // and sets the system properties that carry their URLs.
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theTimesheetsTabListsTheUsersTimesheetsWithTheirTotalsAndStatus() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithText("Timesheets").performClick()
        // The list is filled after the click, so the test waits for the week label instead of
        // idling once and asserting at once.
        StandIns.settleUntil(compose, host, hasText("7 Dec 2026 - 13 Dec 2026"))
        compose.onNodeWithText("7 Dec 2026 - 13 Dec 2026").assertIsDisplayed()
        compose.onNodeWithText("Ordinary Hours - 15:30\nOvertime - 1:30").assertIsDisplayed()
        // Several nodes can read Draft, and onNodeWithText fails when more than one matches, so
        // the first match is taken.
        compose.onAllNodesWithText("Draft")[0].assertIsDisplayed()
    }

    @Test
    fun aUserWithoutTimesheetsSeesTheEmptyState() {
        // Logs in as a different user from the default one, whose account has no timesheets.
        val host = StandIns.logIn(compose, "dana.tester@test.example")
        compose.onNodeWithText("Timesheets").performClick()
        StandIns.settleUntil(compose, host, hasText("No timesheets"))
        compose.onNodeWithText("No timesheets").assertIsDisplayed()
    }

    @Test
    fun theUserCreatesATimesheetForAPayPeriodAndItJoinsTheList() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithText("Timesheets").performClick()
        host.settle()
        compose.onNodeWithText("Create timesheet").performClick()
        // The picker labels a period end day first, with the year written once at the end, which
        // differs from how the list and the editor write it.
        StandIns.settleUntil(compose, host, hasText("20 Dec - 14 Dec, 2026"))
        // The picker offers the pay periods without a timesheet (the seeded ones are taken).
        compose.onNodeWithText("6 Dec - 30 Nov, 2026").assertDoesNotExist()
        compose.onNodeWithText("20 Dec - 14 Dec, 2026").performClick()
        StandIns.settleUntil(compose, host, hasText("14 Dec, 2026 - 20 Dec, 2026"))
        // The new timesheet opens; back on the list it is there.
        compose.onNodeWithText("14 Dec, 2026 - 20 Dec, 2026").assertIsDisplayed()
        (host.top as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // The list writes the same period without the commas the opened timesheet uses.
        StandIns.settleUntil(compose, host, hasText("14 Dec 2026 - 20 Dec 2026"))

        compose.onNodeWithText("14 Dec 2026 - 20 Dec 2026").assertIsDisplayed()
        // single fails unless exactly one of the user's timesheets starts on the chosen period's
        // first day, so a duplicate created by the click fails here too.
        val created = StandIns.servers.api.timesheets.timesheetsOf(ALEX_AT_HARBOUR_BAKERY).single { it.start.toString() == "2026-12-14" }
        assertEquals("draft", created.status)
        // Every pay period has its timesheet now: the picker shows its empty state.
        compose.onNodeWithText("Create timesheet").performClick()
        StandIns.settleUntil(compose, host, hasText("No pay periods"))
        compose.onNodeWithText("No pay periods").assertExists()
    }
}

/**
 * The key the server's timesheets are read by in the creation test; it is the same string as
 * StandIns.alex.
 */
internal const val ALEX_AT_HARBOUR_BAKERY = "5b0f6c1e-3d2a-4e8f-9a71-0c2d4e6f8a10/a1f3c2d4-0b5e-4c6a-8d7f-1e2b3c4d5e6f"
