package app.employees

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.featureflags.FeatureManager
import com.obvedex.payday.StandIns
import feature.flags.FeatureFlags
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
        StandIns.settleUntil(compose, host, hasText("Alex Morgan"))
        // No end date, or one still ahead, is current; a preferred (given) name wins over the first name.
        compose.onNodeWithText("Alex Morgan").assertIsDisplayed()
        compose.onNodeWithText("Sam Patel").assertIsDisplayed()
        compose.onNodeWithText("Casey Brooks").assertIsDisplayed()
        compose.onNodeWithText("Dana Whitfield").assertDoesNotExist()

        compose.onNodeWithText("Former").performClick()
        host.settle()
        compose.onNodeWithText("Alex Morgan").assertDoesNotExist()
        compose.onNodeWithText("Dana Whitfield").performClick()
        StandIns.settleUntil(compose, host, hasText("+64 9 555 0117"))
        // The profile shows the employment's start date, not its end date.
        compose.onNodeWithText("Employee profile").assertIsDisplayed()
        compose.onNodeWithText("+64 9 555 0117").assertIsDisplayed()
        compose.onNodeWithText("Pastry Chef").assertExists()
        compose.onNodeWithText("1 Mar 2021").assertExists()
    }

    @Test
    fun theProfilesExpensesUsersSplitByAccessAndTheSearchKeepsAnExactFullName() {
        val host = StandIns.logIn(compose)
        // Remote config turns the expenses settings on; its stand-in serves the app's defaults (off),
        // so the flag is set as the developer options would.
        FeatureManager.enable(FeatureFlags.expenseSettings)
        compose.onNodeWithText("AM").performClick()
        StandIns.settleUntil(compose, host, hasText("Expenses users"))
        compose.onNodeWithText("Expenses users").performScrollTo().performClick()
        StandIns.settleUntil(compose, host, hasText("Alex Morgan (you)"))
        // A role gives access; the app user is marked as such.
        compose.onNodeWithText("Alex Morgan (you)").assertIsDisplayed()
        compose.onNodeWithText("Without access").performClick()
        host.settle()
        compose.onNodeWithText("Sam Patel").assertIsDisplayed()

        compose.onNodeWithContentDescription("Search").performClick()
        host.settle()
        compose.onNodeWithContentDescription("Search").performTextInput("Sam")
        StandIns.settleUntil(compose, host, hasText("No employees match Sam"))
        compose.onNodeWithText("No employees match Sam").assertIsDisplayed()
        compose.onNodeWithContentDescription("Search").performTextClearance()
        compose.onNodeWithContentDescription("Search").performTextInput("sam PATEL")
        StandIns.settleUntil(compose, host, hasText("Sam Patel"))
        compose.onNodeWithText("Sam Patel").assertIsDisplayed()
    }
}
