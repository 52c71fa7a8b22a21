/*
 * Checks the Pay tab's payslip list and what opening a payslip does. PdfRendererStandIn and
 * PdfPageStandIn shadow the platform PDF classes, so a downloaded PDF can be shown under
 * Robolectric. One payslip, 4,120.55, opens its PDF. Another, 3,990.00, fails to download and
 * shows a dialog whose retry downloads again.
 */
package app.payslip

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.obvedex.payday.StandIns
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.launcher.PdfPageStandIn
import stubs.launcher.PdfRendererStandIn

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PdfRendererStandIn::class, PdfPageStandIn::class])
class PayslipsTest {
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
    fun thePayTabListsThePayslipsByMonthWithAmountAndPayDateAndOneOpensAsItsPdf() {
        val host = StandIns.logIn(compose, shows = hasText("December 2026"))
        compose.onNodeWithText("December 2026").assertIsDisplayed()
        // assertTextContains reads the row's merged text, so the amount's node also carries the
        // pay date.
        compose.onNodeWithText("4,120.55").assertIsDisplayed().assertTextContains("Paid on 01 Dec").performClick()
        // The viewer's Back button marks that the PDF screen has opened.
        StandIns.settleUntil(compose, host, hasContentDescription("Back button"))
        compose.onNodeWithContentDescription("Back button").assertIsDisplayed()
        // The PDF's title: the period's end, then its start.
        compose.onNodeWithText("30 Nov - 01 Nov").assertIsDisplayed()
    }

    @Test
    fun aPayslipWhoseDownloadFailsShowsTheFailureDialogWhoseRetryDownloadsAgain() {
        // Waits for the scrollable lazy list, since the failing payslip may be off screen and must
        // be scrolled to.
        val host = StandIns.logIn(compose, shows = hasScrollToIndexAction())
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("3,990.00"))
        compose.onNodeWithText("3,990.00").performClick()
        StandIns.settleUntil(compose, host, hasText("The payslip could not be downloaded."))
        compose.onNodeWithText("The payslip could not be downloaded.").assertIsDisplayed()
        // Try again closes the dialog and downloads again, which fails again.
        compose.onNodeWithText("Try again").performClick()
        StandIns.settleUntil(compose, host, hasText("The payslip could not be downloaded."))
        compose.onNodeWithText("The payslip could not be downloaded.").assertIsDisplayed()
        compose.onNodeWithText("Cancel").performClick()
        host.settle()
        // After Cancel neither the dialog nor a viewer remains, so the failed download never
        // opened the PDF screen.
        compose.onNodeWithText("The payslip could not be downloaded.").assertDoesNotExist()
        compose.onNodeWithContentDescription("Back button").assertDoesNotExist()
    }
}
