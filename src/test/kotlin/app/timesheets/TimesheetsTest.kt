package app.timesheets

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obvedex.payday.StandIns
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
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theTimesheetsTabListsTheUsersTimesheetsWithTheirTotalsAndStatus() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithText("Timesheets").performClick()
        host.settle()
        compose.onNodeWithText("7 Dec 2026 - 13 Dec 2026").assertIsDisplayed()
        compose.onNodeWithText("Ordinary Hours - 15:30\nOvertime - 1:30").assertIsDisplayed()
        compose.onNodeWithText("Draft").assertIsDisplayed()
        compose.onNodeWithText("30 Nov 2026 - 6 Dec 2026").assertIsDisplayed()
        compose.onNodeWithText("Submitted").assertIsDisplayed()
    }
}
