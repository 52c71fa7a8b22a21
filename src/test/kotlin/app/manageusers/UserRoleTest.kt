package app.manageusers

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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

/** An expenses user's detail and role sheet, from the profile's expenses users, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserRoleTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
        const val ORG = "a1f3c2d4-0b5e-4c6a-8d7f-1e2b3c4d5e6f"
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aRoleGivenInTheSheetIsKeptAndShown() {
        val host = openUser(compose, withAccess = false, name = "Sam Patel")
        compose.onNodeWithText("Submitter").performClick()
        host.settle()
        assertEquals("submitter", StandIns.servers.api.staff.expensesRole("9e2d7a44-61b3-4c85-b0f2-7d1e3a5c9b22/$ORG"))
        StandIns.settleUntil(compose, host, hasText("Access given"))
        compose.onNodeWithText("Access given").assertIsDisplayed()
        // The details reload: the role shows, and a user with a role gets the bank accounts row.
        StandIns.settleUntil(compose, host, hasText("0 bank accounts"))
        compose.onNodeWithText("Submitter").assertIsDisplayed()
        compose.onNodeWithText("0 bank accounts").assertIsDisplayed()
    }
}

/** Opens the role sheet (or the detail's [row]) of the expenses user [name] (in the with/without access tab). */
internal fun openUser(compose: ComposeTestRule, withAccess: Boolean, name: String, row: String = "Role") = StandIns.logIn(compose).also { host ->
    compose.onNodeWithText("AM").performClick()
    StandIns.settleUntil(compose, host, hasText("Expenses users"))
    compose.onNodeWithText("Expenses users").performScrollTo().performClick()
    StandIns.settleUntil(compose, host, hasText("Without access"))
    if (!withAccess) compose.onNodeWithText("Without access").performClick()
    host.settle()
    compose.onNodeWithText(name).performClick()
    StandIns.settleUntil(compose, host, hasText(row))
    compose.onNodeWithText(row).performClick()
    host.settle()
    }

/** Taking a role away, in its own JVM: the role sheet's rule. */
@RunWith(RobolectricTestRunner::class)
class RoleRemovalTest {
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
    fun takingARoleAwayAsksFirstAndCancelKeepsIt() {
        val host = openUser(compose, withAccess = true, name = "Alex Morgan (you)")
        compose.onNodeWithText("No access").performClick()
        host.settle()
        compose.onNodeWithText("Alex Morgan will lose access").assertIsDisplayed()
        compose.onNodeWithText("Cancel").performClick()
        host.settle()
        assertEquals("admin", StandIns.servers.api.staff.expensesRole("5b0f6c1e-3d2a-4e8f-9a71-0c2d4e6f8a10/${UserRoleTest.ORG}"))
    }
}
