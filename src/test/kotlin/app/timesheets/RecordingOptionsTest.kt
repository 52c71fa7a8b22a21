/*
 * Drives the app from login: it picks the start-and-end recording option in timesheet settings,
 * leaves settings with back, creates a timesheet and opens its row. It then reads the created
 * timesheet from the servers' store by its start day. Each click is followed by settle so the UI
 * and server calls have finished before the next step.
 */
package app.timesheets

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obvedex.payday.StandIns
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The recording option chosen in the timesheet settings decides the type of a created timesheet. */
@RunWith(RobolectricTestRunner::class)
class RecordingOptionsTest {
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
    fun theChosenRecordingOptionIsTheTypeOfTheCreatedTimesheet() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithText("Timesheets").performClick()
        host.settle()
        compose.onNodeWithText("Timesheet settings").performClick()
        host.settle()
        compose.onNodeWithText("Start and end times").performClick()
        host.settle()
        (host.top as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.settle()
        compose.onNodeWithText("Create timesheet").performClick()
        StandIns.settleUntil(compose, host, hasText("20 Dec - 14 Dec, 2026"))
        compose.onNodeWithText("20 Dec - 14 Dec, 2026").performClick()
        host.settle()

        // single fails the test if no timesheet, or more than one, starts on that day.
        val created = StandIns.servers.api.timesheets.timesheetsOf(ALEX_AT_HARBOUR_BAKERY).single { it.start.toString() == "2026-12-14" }
        // The type is compared as the server stores it.
        assertEquals("seb", created.type)
    }
}
