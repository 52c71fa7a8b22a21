package app.payslip

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.obvedex.payday.StandIns
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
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
    fun thePayTabListsTheUsersPayslipsNewestFirst() {
        StandIns.logIn(compose)
        val november = compose.onNodeWithText("Nov 1, 2026 - Nov 30, 2026").assertIsDisplayed().fetchSemanticsNode()
        val october = compose.onNodeWithText("Oct 1, 2026 - Oct 31, 2026").assertIsDisplayed().fetchSemanticsNode()
        assert(november.boundsInRoot.top < october.boundsInRoot.top)
    }
}
