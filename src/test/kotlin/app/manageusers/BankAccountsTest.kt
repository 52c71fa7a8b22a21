/*
 * Assigns a bank account to the signed-in expenses user from the user's detail. It then checks the
 * count held by the StandIns expenses API and the detail's refreshed row. openUser, from
 * UserRoleTest's file, opens the user with access and clicks the "0 bank accounts" row.
 */
package app.manageusers

import androidx.compose.ui.test.assertIsDisplayed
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

/** An expenses user's bank accounts, from the user's detail, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BankAccountsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            // Read only for its side effect, once before the class's tests.
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun anAssignedBankAccountIsKeptAndCounted() {
        val host = openUser(compose, withAccess = true, name = "Alex Morgan (you)", row = "0 bank accounts")
        StandIns.settleUntil(compose, host, hasText("Business cheque"))
        compose.onNodeWithText("Business cheque").assertIsDisplayed()
        // Company card is the account picked; Business cheque is only checked for being listed.
        compose.onNodeWithText("Company card").performClick()
        compose.onNodeWithText("Update").performClick()
        host.settle()
        compose.onNodeWithText("Update bank accounts?").assertIsDisplayed()
        compose.onNodeWithText("Yes, update").performClick()
        host.settle()
        // The key is an id followed by UserRoleTest.ORG; exactly one account is held after the
        // update.
        assertEquals(1, StandIns.servers.api.expenses.heldBankAccountCount("5b0f6c1e-3d2a-4e8f-9a71-0c2d4e6f8a10/${UserRoleTest.ORG}"))
        // Back on the user's detail, which counts the accounts again.
        StandIns.settleUntil(compose, host, hasText("1 bank accounts"))
        compose.onNodeWithText("1 bank accounts").assertIsDisplayed()
    }
}
