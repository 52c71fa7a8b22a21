package app.profile

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import com.obvedex.payday.StandIns
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The profile's payroll details (the configuration's PAYROLL_DETAILS) open the user's own employee record. */
// A phone-sized screen: on Robolectric's default 470px-tall one the record's rows can sit below the window.
@Config(qualifiers = "w360dp-h800dp")
@RunWith(RobolectricTestRunner::class)
class PayrollDetailsTest {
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
    fun payrollDetailsShowTheUsersOwnRecordFromTheServer() {
        StandIns.openProfileRow(compose, "Payroll details", shows = hasTestTag("desktop_login_banner"))
        compose.onNodeWithText("Employee profile").assertIsDisplayed()
        // Only the user's own record carries the banner that sends edits to the desktop.
        compose.onNodeWithTag("desktop_login_banner").assertIsDisplayed()
        compose.onNodeWithText("12 Apr 1988").performScrollTo().assertIsDisplayed()
        compose.onNodeWithText("14 Quay Street, Auckland 1010").performScrollTo().assertIsDisplayed()
        compose.onNodeWithText("Head Baker").performScrollTo().assertIsDisplayed()
        compose.onNodeWithText("4 Feb 2019").performScrollTo().assertIsDisplayed()
    }
}
