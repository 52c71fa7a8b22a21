/*
 * Approves one timesheet and declines another from the approvals' timesheets tab, reading each
 * timesheet's status from the server through sheet. After opening a row, the test waits for the
 * tagged details list and scrolls to the action buttons before clicking. Unlike a leave decline, a
 * timesheet decline without a reason is stopped by the form itself, so nothing reaches the server.
 * After each decision the test waits until the row has left the list.
 */
package app.approvals

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasTestTag
import com.obvedex.payday.StandIns
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A manager approves and declines a team member's timesheets from home's approvals tab. */
@RunWith(RobolectricTestRunner::class)
class TimesheetApprovalsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Finds a timesheet by id in the list timesheetsOf returns for this fixed key; single throws
     * unless exactly one matches.
     */
    private fun sheet(id: String) = StandIns.servers.api.timesheets
        .timesheetsOf("9e2d7a44-61b3-4c85-b0f2-7d1e3a5c9b22/a1f3c2d4-0b5e-4c6a-8d7f-1e2b3c4d5e6f").single { it.id == id }

    /**
     * Scrolls the tagged details list until a node with the text Approve is composed, so that node
     * can be clicked.
     */
    private fun scrollToButtons() =
        compose.onNodeWithTag("Timesheet approval details list").performScrollToNode(hasText("Approve"))

    @Test
    fun aTimesheetIsApprovedAndAnotherDeclinedOnlyWithAReason() {
        val host = StandIns.openApprovals(compose)
        // The approvals' tab row (the bottom bar has its own "Timesheets").
        compose.onAllNodesWithText("Timesheets")[1].performClick()
        StandIns.settleUntil(compose, host, hasText("30 Nov 2026", substring = true))
        compose.onNodeWithText("30 Nov 2026", substring = true).performClick()
        // Scrolling needs the details list to exist, so the test waits for its tag first.
        StandIns.settleUntil(compose, host, hasTestTag("Timesheet approval details list"))
        scrollToButtons()
        compose.onNodeWithText("Approve").performClick()
        host.settle()
        // The server stores the decision as the lowercase "approved".
        assertEquals("approved", sheet("ts-sam-2026-11-30").status)
        // The approval asked for an in-app review, which the throttle recorded.
        org.junit.Assert.assertTrue(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSharedPreferences("in_app_review", 0).contains("last_review_request"))
        StandIns.settleUntil(compose, host, hasText("30 Nov 2026", substring = true), shown = false)
        compose.onNodeWithText("30 Nov 2026", substring = true).assertDoesNotExist()

        compose.onNodeWithText("7 Dec 2026", substring = true).performClick()
        StandIns.settleUntil(compose, host, hasTestTag("Timesheet approval details list"))
        scrollToButtons()
        compose.onNodeWithText("Decline").performClick()
        host.settle()
        // A decline needs a reason: the form says so and sends nothing.
        compose.onNodeWithText("Decline").performClick()
        host.settle()
        // The form shows "Enter a reason", and the server still reports "requested", so no decline
        // was sent.
        compose.onNodeWithText("Enter a reason").assertIsDisplayed()
        assertEquals("requested", sheet("ts-sam-2026-12-07").status)
        compose.onNodeWithText("Reason").performTextInput("Tuesday is missing its break")
        compose.onNodeWithText("Decline").performClick()
        host.settle()
        // A declined timesheet keeps its reason in the message field.
        assertEquals("declined" to "Tuesday is missing its break", sheet("ts-sam-2026-12-07").let { it.status to it.message })
        StandIns.settleUntil(compose, host, hasText("7 Dec 2026", substring = true), shown = false)
        compose.onNodeWithText("7 Dec 2026", substring = true).assertDoesNotExist()
    }
}
