package app.payslip

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.obvedex.payday.StandIns
import java.io.File
import org.junit.Assert.assertTrue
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
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun thePayTabListsThePayslipsAndOneOpensAsItsPdf() {
        val host = StandIns.logIn(compose)
        val november = compose.onNodeWithText("Nov 1, 2026 - Nov 30, 2026").assertIsDisplayed().fetchSemanticsNode()
        val october = compose.onNodeWithText("Oct 1, 2026 - Oct 31, 2026").assertIsDisplayed().fetchSemanticsNode()
        assertTrue(november.boundsInRoot.top < october.boundsInRoot.top)

        compose.onNodeWithText("Nov 1, 2026 - Nov 30, 2026").performClick()
        host.settle()
        val files = ApplicationProvider.getApplicationContext<android.app.Application>().filesDir
        assertTrue(File(files, "files/payslip-ps-2026-11.pdf").exists() || files.walk().any { it.name == "payslip-ps-2026-11.pdf" })
        compose.onNodeWithContentDescription("Back button").assertIsDisplayed()
    }

    @Test
    fun aPayslipWhoseDownloadFailsStaysOnTheList() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithText("Sep 1, 2026 - Sep 30, 2026").performClick()
        host.settle()
        compose.onNodeWithContentDescription("Back button").assertDoesNotExist()
        compose.onNodeWithText("Sep 1, 2026 - Sep 30, 2026").assertIsDisplayed()
    }
}
