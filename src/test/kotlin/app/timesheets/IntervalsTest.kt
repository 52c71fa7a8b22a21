package app.timesheets

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.obvedex.payday.StandIns
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Intervals of a start-end timesheet's days, refused, added, edited and deleted from its details. */
@RunWith(RobolectricTestRunner::class)
class IntervalsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val days get() = StandIns.servers.api.timesheets.timesheetsOf(ALEX_AT_HARBOUR_BAKERY).single { it.id == "ts-2026-11-23" }.days

    /** Opens the start-end draft (23-29 Nov) and a new interval on its first day. */
    private fun addInterval() = openIntervalDraft(compose).also { host ->
        compose.onAllNodesWithContentDescription("Add")[0].performClick()
        host.settle()
        compose.onNodeWithText("Add interval").performClick()
        StandIns.settleUntil(compose, host, hasContentDescription("Break"))
    }

    @Test
    fun anIntervalIsAddedEditedAndDeleted() {
        val host = addInterval()
        // The day ends with work, so the new interval starts as a break.
        compose.onNodeWithContentDescription("Break").assertExists()
        // An end before the start is pulled back to it, and the empty interval is refused before anything is sent.
        compose.onNodeWithText("Start time").performClick()
        host.settle()
        pickTime(host, "7", "30")
        compose.onNodeWithText("End time").performClick()
        host.settle()
        pickTime(host, "7", "00")
        compose.onNodeWithContentDescription("Done").performClick()
        host.settle()
        compose.onNodeWithText("Enter a duration").assertIsDisplayed()
        assertEquals(2, days.first().intervals.size)
        compose.onNodeWithText("Start time").performClick()
        host.settle()
        pickTime(host, "7", "00")
        compose.onNodeWithContentDescription("Done").performClick()
        host.settle()
        assertEquals(listOf("09:00-17:00 work", "12:00-12:30 break", "07:00-07:30 break"), days.first().intervals.map { "${it.start}-${it.end} ${it.type}" })
        StandIns.settleUntil(compose, host, hasText("Break 7:00 - 7:30"))
        compose.onNodeWithText("Break 7:00 - 7:30").performClick()
        StandIns.settleUntil(compose, host, hasText("End time"))
        compose.onNodeWithText("End time").performClick()
        host.settle()
        pickTime(host, "8", "15")
        compose.onNodeWithContentDescription("Done").performClick()
        host.settle()
        assertEquals("07:00-08:15", days.first().intervals.last().let { "${it.start}-${it.end}" })
        StandIns.settleUntil(compose, host, hasText("Break 7:00 - 8:15"))
        compose.onNodeWithText("Break 7:00 - 8:15").performClick()
        StandIns.settleUntil(compose, host, hasText("Delete"))
        // The details' "Interval updated" snackbar lies over the screen's foot until it times out.
        compose.mainClock.advanceTimeBy(10_000)
        compose.onNodeWithText("Delete").performScrollTo().performClick()
        compose.onNodeWithTag("Confirmation Button").performClick()
        host.settle()
        assertEquals(2, days.first().intervals.size)
        StandIns.settleUntil(compose, host, hasText("Break 7:00 - 8:15"), shown = false)
        compose.onNodeWithText("Break 7:00 - 8:15").assertDoesNotExist()
    }
}
