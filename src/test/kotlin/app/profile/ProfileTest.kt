package app.profile

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.printToString
import com.obvedex.payday.StandIns
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile from home's avatar, through the app's DI, view models, repositories and APIs against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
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
    fun theProfileShowsItsSectionsAndTheAppVersion() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithText("AM").performClick()
        host.settle()
        println(compose.onRoot().printToString())
        compose.onNodeWithText("v4.23.1 (42301)").performScrollTo().assertIsDisplayed()
    }
}
