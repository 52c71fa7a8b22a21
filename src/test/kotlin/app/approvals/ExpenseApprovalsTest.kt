/*
 * Approves one expense claim and declines another with a reason, checking each decision on the
 * server's copy of the claims through status. After each decision the test waits until the claim's
 * row has left the list. It then forces WorkManager's scheduled flush and polls the analytics
 * collector for the decline event. The test WorkManager is set up before each test so that the
 * flush can be driven at the end.
 */
package app.approvals

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import com.obvedex.payday.StandIns
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.obvedex.beanie.internal.clients.ScheduledFlushingWorker
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.launcher.Host

/** A manager's expense claims to approve (the approvals tab's expenses page), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ExpenseApprovalsTest {
    companion object {
        /**
         * The key claimsOf takes to find the claims that status reads.
         */
        private const val DANA_AT_HARBOUR_BAKERY = "0d7c5b3a-9e1f-4b2d-8c6a-4e2f0a8b6d99/a1f3c2d4-0b5e-4c6a-8d7f-1e2b3c4d5e6f"

        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A synchronous executor, and the test driver the flush at the end of the test needs.
     */
    @Before
    fun workManager() = WorkManagerTestInitHelper.initializeTestWorkManager(
        ApplicationProvider.getApplicationContext(), Configuration.Builder().setExecutor(SynchronousExecutor()).build())

    /** Opens the claim [description]: its row sits below the approvals' toolbar, so the list is swiped up first. */
    private fun open(host: Host, description: String) {
        // Swipes the tagged list up, then settles before the click, so the claim's row is out from
        // under the toolbar.
        compose.onNodeWithTag("expenses-for-approval-list").performTouchInput { swipeUp() }
        host.settle()
        compose.onNodeWithContentDescription(description, substring = true).performClick()
        host.settle()
    }

    /**
     * single throws when no claim, or more than one, has this id.
     */
    private fun status(id: String) = StandIns.servers.api.expenses.claimsOf(DANA_AT_HARBOUR_BAKERY).single { it.id == id }

    @Test
    fun aManagerApprovesOneClaimAndDeclinesAnotherWithAReason() {
        val host = StandIns.openApprovals(compose, expenses = true)
        compose.onNodeWithContentDescription("Submitted by Sam Patel", substring = true).assertExists()
        open(host, "Flour delivery")
        // performScrollTo brings the button on screen first; the click fails on a node that isn't
        // displayed.
        compose.onNodeWithText("Approve").performScrollTo().performClick()
        host.settle()
        assertEquals("APPROVED", status("cl-211").status)
        // Back on the list, which no longer holds the approved claim.
        StandIns.settleUntil(compose, host, hasContentDescription("Flour delivery", substring = true), shown = false)
        compose.onNodeWithContentDescription("Flour delivery", substring = true).assertDoesNotExist()

        open(host, "Oven cleaning")
        // This click opens the decline dialog, whose title is checked below; the second Decline
        // click confirms it.
        compose.onNodeWithText("Decline").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("Decline the claim of Dana Tester").assertIsDisplayed()
        compose.onNodeWithText("Reason").performTextInput("Not a business expense")
        compose.onNodeWithText("Decline").performClick()
        host.settle()
        // The server must hold both the status and the typed reason.
        assertEquals("DECLINED", status("cl-212").status)
        assertEquals("Not a business expense", status("cl-212").declineReason)
        StandIns.settleUntil(compose, host, hasContentDescription("Oven cleaning", substring = true), shown = false)
        compose.onNodeWithContentDescription("Oven cleaning", substring = true).assertDoesNotExist()
        // The decline, with its reason, reaches the analytics collector at the scheduled flush.
        WorkManagerTestInitHelper.getTestDriver(ApplicationProvider.getApplicationContext())!!
            .run { setAllConstraintsMet(ScheduledFlushingWorker.flushRequest.id); setPeriodDelayMet(ScheduledFlushingWorker.flushRequest.id) }
        // The same ten-second poll every 50 ms as elsewhere, written inline.
        val until = System.currentTimeMillis() + 10_000
        // Both substrings must be in the same event's JSON text, so a decline event without a
        // reason doesn't match.
        while (StandIns.servers.api.analytics.events().none { "\"expenseDeclined\"" in "$it" && "\"hasDeclinedReason\":true" in "$it" }) {
            check(System.currentTimeMillis() < until) { "no expenseDeclined event at the collector" }
            Thread.sleep(50)
        }
    }
}
