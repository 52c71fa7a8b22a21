package app.expenses

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.featureflags.FeatureManager
import com.obvedex.payday.StandIns
import feature.flags.FeatureFlags
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The claims' check that the organisation finished setting expenses up (GET /v1/expenses/organisations/setup). */
@RunWith(RobolectricTestRunner::class)
class ExpensesSetupTest {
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
    fun withTheSetupCheckOnASetUpOrganisationsClaimsList() {
        val host = StandIns.logIn(compose)
        FeatureManager.enable(FeatureFlags.checkExpensesSetup)
        compose.onNodeWithContentDescription("Expenses").performClick()
        host.settle()
        compose.onNodeWithText("Parking", substring = true).assertIsDisplayed()
    }
}
