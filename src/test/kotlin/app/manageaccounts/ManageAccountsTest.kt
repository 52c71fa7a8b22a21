/*
 * Exercises the expense-account settings reached from the profile, with the expenseSettings flag
 * turned on. One test filters the list by class type and adds an account. The other tries to leave
 * mileage claims with no account. Each change is checked on the StandIns expenses API under the
 * key ALEX.
 */
package app.manageaccounts

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.featureflags.FeatureManager
import com.obvedex.payday.StandIns
import feature.flags.FeatureFlags
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The organisation's expense accounts, from the profile's expenses settings, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ManageAccountsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            // Read only for its side effect, once before the class's tests.
            StandIns.servers
        }
        /**
         * Two ids joined by a slash: the key the expenses API is asked about in both tests.
         */
        const val ALEX = "5b0f6c1e-3d2a-4e8f-9a71-0c2d4e6f8a10/a1f3c2d4-0b5e-4c6a-8d7f-1e2b3c4d5e6f"
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Opens the accounts screen behind the profile's expenses settings row [row], once it [shows] the accounts. */
    private fun openAccounts(row: String, shows: SemanticsMatcher) = StandIns.logIn(compose).also { host ->
        FeatureManager.enable(FeatureFlags.expenseSettings)
        // The flag is set before the profile is opened from the avatar marked AM.
        compose.onNodeWithText("AM").performClick()
        StandIns.settleUntil(compose, host, hasText(row))
        compose.onNodeWithText(row).performScrollTo().performClick()
        // Waits for something only the accounts list shows, so the caller's first click lands on
        // loaded data.
        StandIns.settleUntil(compose, host, shows)
    }

    /** Picks [type] in the class-type filter above the list. */
    private fun filterBy(type: String, host: stubs.launcher.Host) {
        compose.onNodeWithText(type).performClick()
        host.settle()
    }

    @Test
    fun anAccountChosenForExpenseClaimsIsKept() {
        val host = openAccounts("Accounts for expense claims", hasText("Asset"))
        // The class-type filter: no asset accounts, then all again.
        filterBy("Asset", host)
        // Under the Asset filter the vehicle lease account is absent, so it is not an asset
        // account.
        compose.onNodeWithText("800 - Vehicle lease").assertDoesNotExist()
        filterBy("All", host)
        // Clicking toggles the account's selection; Save then asks for confirmation before
        // anything is sent.
        compose.onNodeWithText("800 - Vehicle lease").performClick()
        compose.onNodeWithText("Save").performClick()
        host.settle()
        compose.onNodeWithText("Yes, update").performClick()
        host.settle()
        // The server holds acc-800 as in use once the confirmation settles.
        assertTrue(StandIns.servers.api.expenses.accountInUse(ALEX, "acc-800"))
        StandIns.settleUntil(compose, host, hasText("Expense accounts updated"))
        compose.onNodeWithText("Expense accounts updated").assertIsDisplayed()
    }

    @Test
    fun mileageClaimsKeepTheirOnlyAccountWhenItIsUnchecked() {
        val host = openAccounts("Accounts for mileage claims", hasText("420 - Travel"))
        compose.onNodeWithText("420 - Travel").performClick()
        compose.onNodeWithText("Save").performClick()
        host.settle()
        // Nothing selected: the validation dialog, and nothing is sent.
        compose.onNodeWithText("Mileage claims need at least one account.").assertIsDisplayed()
        compose.onNodeWithText("OK").performClick()
        host.settle()
        // distance = true asks about the mileage accounts; acc-420 is still among them because the
        // save was refused.
        assertTrue(StandIns.servers.api.expenses.accountInUse(ALEX, "acc-420", distance = true))
    }
}
