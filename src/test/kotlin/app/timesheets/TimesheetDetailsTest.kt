package app.timesheets

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.obvedex.payday.StandIns
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A timesheet opened from the timesheets tab: its days' time and its totals. */
@RunWith(RobolectricTestRunner::class)
class TimesheetDetailsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun openDraft() = StandIns.logIn(compose).also { host ->
        compose.onNodeWithText("Timesheets").performClick()
        host.settle()
        compose.onNodeWithText("7 Dec 2026 - 13 Dec 2026").performClick()
        host.settle()
    }

    @Test
    fun aDurationTimesheetShowsItsTimeBlocksAndTotals() {
        openDraft()
        compose.onNodeWithText("Stocktake", substring = true).assertDoesNotExist()
        compose.onNodeWithText("Overtime").assertIsDisplayed()
        // A day's total sums its blocks (7:30 + 1:30).
        compose.onNodeWithText("9:00").assertIsDisplayed()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Submit timesheet"))
        compose.onNodeWithText("15:30").assertExists()
        compose.onNodeWithText("17:00").assertIsDisplayed()
    }
}
