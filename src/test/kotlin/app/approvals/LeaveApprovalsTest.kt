/*
 * Approves one leave request and declines another, reading each request's status from the server
 * through request. A decline sent without a reason must fail on the server and leave the request
 * waiting. Only the retry with a typed reason rejects it. settleUntil with shown = false waits for
 * each decided request's row to leave the list before the test asserts that it is gone.
 */
package app.approvals

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.obvedex.payday.StandIns
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A manager approves and declines a team member's leave from home's approvals tab. */
@RunWith(RobolectricTestRunner::class)
class LeaveApprovalsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            // Reads StandIns.servers before any test and discards the value, so its first-access
            // setup runs once per class.
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Looks up one request by id among all the server's leave requests; single throws unless
     * exactly one matches.
     */
    private fun request(id: String) = StandIns.servers.api.leaveRequests().single { it.id == id }

    @Test
    fun aRequestIsApprovedAndAnotherDeclinedOnlyWithAReason() {
        val host = StandIns.openApprovals(compose)
        StandIns.settleUntil(compose, host, hasText("8 Mar 2027", substring = true))
        // The request's reason isn't on the list row; it appears only once the row is opened.
        compose.onNodeWithText("Sister's wedding", substring = true).assertDoesNotExist()
        compose.onNodeWithText("8 Mar 2027", substring = true).performClick()
        StandIns.settleUntil(compose, host, hasText("Sister's wedding"))
        compose.onNodeWithText("Sister's wedding").assertIsDisplayed()
        compose.onNodeWithText("Approve").performScrollTo().performClick()
        host.settle()
        // The server stores the decision as the lowercase "approved".
        assertEquals("approved", request("lr-sam-2027-03").status)
        StandIns.settleUntil(compose, host, hasText("8 Mar 2027", substring = true), shown = false)
        compose.onNodeWithText("8 Mar 2027", substring = true).assertDoesNotExist()

        compose.onNodeWithText("3 May 2027", substring = true).performClick()
        StandIns.settleUntil(compose, host, hasText("Decline"))
        compose.onNodeWithText("Decline").performScrollTo().performClick()
        host.settle()
        // The API refuses a decline without a reason: the error offers another try, the request still waits.
        compose.onNodeWithText("Decline").performClick()
        StandIns.settleUntil(compose, host, hasText("Couldn't decline leave request"))
        compose.onNodeWithText("Couldn't decline leave request").assertIsDisplayed()
        // Cancel closes the error; the server must still report "requested", so nothing was
        // rejected.
        compose.onNodeWithText("Cancel").performClick()
        host.settle()
        assertEquals("requested", request("lr-sam-2027-05").status)
        // The reason typed after the failed attempt goes with the retried decline.
        compose.onNodeWithText("Decline reason").performTextInput("Short staffed that week")
        compose.onNodeWithText("Decline").performClick()
        host.settle()
        // Status and reason are compared as one pair, so a failure shows both values.
        assertEquals("rejected" to "Short staffed that week", request("lr-sam-2027-05").let { it.status to it.decisionReason })
        StandIns.settleUntil(compose, host, hasText("3 May 2027", substring = true), shown = false)
        compose.onNodeWithText("3 May 2027", substring = true).assertDoesNotExist()
    }
}
