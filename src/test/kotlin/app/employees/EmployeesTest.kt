package app.employees

import androidx.compose.ui.test.assertIsDisplayed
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

/** Home's employees tab, through the app's DI, view models, repository and API against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class EmployeesTest {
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
    fun theTabSplitsCurrentFromFormerEmployeesAndARowOpensTheProfile() {
        val host = StandIns.logIn(compose)
        // Past five tabs, employees sit in the bottom bar's "More" drawer.
        compose.onNodeWithContentDescription("More").performClick()
        host.settle()
        compose.onNodeWithText("Employees").performClick()
        host.settle()
        // No end date, or one still ahead, is current; a preferred (given) name wins over the first name.
        compose.onNodeWithText("Alex Morgan").assertIsDisplayed()
        compose.onNodeWithText("Sam Patel").assertIsDisplayed()
        compose.onNodeWithText("Casey Brooks").assertIsDisplayed()
        compose.onNodeWithText("Dana Whitfield").assertDoesNotExist()

        compose.onNodeWithText("Former").performClick()
        host.settle()
        compose.onNodeWithText("Alex Morgan").assertDoesNotExist()
        compose.onNodeWithText("Dana Whitfield").performClick()
        host.settle()
        // The profile shows the employment's start date, not its end date.
        compose.onNodeWithText("Employee profile").assertIsDisplayed()
        compose.onNodeWithText("+64 9 555 0117").assertIsDisplayed()
        compose.onNodeWithText("Pastry Chef").assertExists()
        compose.onNodeWithText("1 Mar 2021").assertExists()
    }
}
