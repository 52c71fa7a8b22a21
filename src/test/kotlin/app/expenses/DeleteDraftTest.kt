/*
 * Checks that deleting a draft from the claim editor asks for confirmation, removes the draft from
 * the Drafts list and leaves the server holding claim cl-101 as ARCHIVED. The test logs in through
 * StandIns, opens Drafts, opens Client lunch and presses Delete. It confirms in the dialog, waits
 * for the row to go, and then reads alex's claims from StandIns.servers.
 */
package app.expenses

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.obvedex.payday.StandIns
import com.obvedex.payday.StandIns.alex
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deleting a draft from the claim editor, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeleteDraftTest {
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
    fun aDraftDeletedFromTheEditorLeavesTheList() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithContentDescription("Expenses").performClick()
        // The Drafts group is chosen only after the tab has loaded far enough to show it.
        StandIns.settleUntil(compose, host, hasText("Drafts"))
        compose.onNodeWithText("Drafts").performClick()
        StandIns.settleUntil(compose, host, hasText("Client lunch", substring = true))
        compose.onNodeWithText("Client lunch", substring = true).performClick()
        StandIns.settleUntil(compose, host, hasText("Delete"))
        compose.onNodeWithText("Delete").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("Delete this claim?").assertExists()
        // Both the editor and the dialog show a Delete text, so the match is narrowed to the one
        // inside a dialog; a plain text match would find two nodes.
        compose.onNode(hasText("Delete") and hasAnyAncestor(isDialog())).performClick()
        StandIns.settleUntil(compose, host, hasText("Client lunch", substring = true), shown = false)

        compose.onNodeWithText("Client lunch", substring = true).assertDoesNotExist()
        // Deleting archives the draft instead of removing it: the server still holds a claim under
        // the same id, now ARCHIVED.
        assertEquals("ARCHIVED", StandIns.servers.api.expenses.claimsOf(alex).single { it.id == "cl-101" }.status)
    }
}
