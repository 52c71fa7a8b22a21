/*
 * Adds a tracking category to the organisation on the servers before any test runs. Then, logged
 * in, the test adds a time block to the duration draft, picks a 1:30 duration and that category,
 * saves, and checks the last block of the first day on the server. The class setup has to come
 * before login so the category exists when the block's sheet loads its choices.
 */
package app.timesheets

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obvedex.payday.StandIns
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Where the organisation keeps tracking categories, a time block takes one picked in its sheet. */
@RunWith(RobolectricTestRunner::class)
class TimeblockTrackingCategoryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            // The organisation id is the part of the employee key after the slash; the category's
            // id and name are what the click and the assertion below look for.
            StandIns.servers.api.timesheets.addTrackingCategory(ALEX_AT_HARBOUR_BAKERY.substringAfter('/'), "tc-floor", "Bakery floor")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aTimeBlockIsSavedWithThePickedTrackingCategory() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithText("Timesheets").performClick()
        StandIns.settleUntil(compose, host, hasText("7 Dec 2026 - 13 Dec 2026"))
        compose.onNodeWithText("7 Dec 2026 - 13 Dec 2026").performClick()
        StandIns.settleUntil(compose, host, hasContentDescription("Add"))
        compose.onAllNodesWithContentDescription("Add")[0].performClick()
        StandIns.settleUntil(compose, host, hasText("Duration"))
        compose.onNodeWithText("Duration").performClick()
        host.settle()
        // 1 hour 30 minutes, which the server stores as 90 minutes.
        pickTime(host, "1", "30")
        compose.onNodeWithText("Tracking category").performClick()
        StandIns.settleUntil(compose, host, hasText("Bakery floor"))
        compose.onNodeWithText("Bakery floor").performClick()
        host.settle()
        compose.onNodeWithContentDescription("Done").performClick()
        host.settle()
        // The new block is expected last on the day, after the block the draft already had.
        val block = StandIns.servers.api.timesheets.timesheetsOf(ALEX_AT_HARBOUR_BAKERY).single { it.id == "ts-2026-12-07" }.days.first().blocks.last()
        // Comparing a pair checks the duration and the category in one assertion.
        assertEquals(90L to "tc-floor", block.minutes to block.torleTixId)
    }
}
