package app.approvals

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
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

/** The approver's claimants (the approvals' History button) and one claimant's claims, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClaimHistoryTest {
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
    fun theApproverOpensTheClaimantsAndOneClaimantsClaims() {
        // The expenses approver flow on (the developer options' switch), which the approvals' Expenses page needs.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("local_dev_config", Context.MODE_PRIVATE)
            .edit().putBoolean("expenses_approver", true).commit()
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("More").performClick()
        host.settle()
        compose.onNodeWithText("Approvals").performClick()
        host.settle()
        compose.onNode(hasText("Expenses") and !hasContentDescription("Expenses")).performClick()
        host.settle()
        compose.onNodeWithText("History").performClick()
        host.settle()
        // The claimants of the claims submitted to Alex.
        compose.onNodeWithText("Sam Patel").assertExists()
        compose.onNodeWithText("Dana Tester").performClick()
        host.settle()
        compose.onNodeWithContentDescription("Flour delivery", substring = true).assertExists()
        compose.onNodeWithContentDescription("Oven cleaning", substring = true).assertExists()
    }
}
