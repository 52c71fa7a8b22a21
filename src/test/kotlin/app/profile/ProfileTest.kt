/*
 * Exercises the profile opened from home's avatar, after a full login through StandIns. The tests
 * cover its sections and version, legal documents that download or fail, and the developer options
 * a tester reaches by a long click. They also cover the receipt-analysis switch that the server
 * keeps and the avatar photo fetched from the server. PDF rendering is shadowed so a downloaded
 * document can open in the viewer. Server-side results are read from StandIns.servers.api.profile
 * after each UI step settles.
 */
package app.profile

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import com.obvedex.payday.StandIns
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import feature.flags.isEnabled
import feature.flags.FeatureFlags
import com.obvedex.devopt.DeveloperOptionsActivity
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOn
import app.featureflags.FeatureManager
import androidx.activity.ComponentActivity
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.launcher.PdfPageStandIn
import stubs.launcher.PdfRendererStandIn

/** The profile from home's avatar, through the app's DI, view models, repositories and APIs against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PdfRendererStandIn::class, PdfPageStandIn::class])
class ProfileTest {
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
    fun theProfileShowsItsSectionsAndTheAppVersion() {
        val host = StandIns.logIn(compose)
        // AM, the avatar's initials on home, opens the profile.
        compose.onNodeWithText("AM").performClick()
        StandIns.settleUntil(compose, host, hasText("Payroll details", substring = true))
        compose.onNodeWithText("Payroll details", substring = true).performScrollTo().assertIsDisplayed()
        compose.onNodeWithText("App lock: PIN", substring = true).performScrollTo().assertIsDisplayed()
        // The version string is asserted literally, name and code together.
        compose.onNodeWithText("v4.23.1 (42301)").performScrollTo().assertIsDisplayed()
    }

    @Test
    fun aLegalDocumentIsDownloadedAndOpensInTheViewer() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithText("AM").performClick()
        StandIns.settleUntil(compose, host, hasText("Privacy notice"))
        compose.onNodeWithText("Privacy notice").performScrollTo().performClick()
        // Waiting for the viewer's Export action waits for the download to finish and the document
        // to open.
        StandIns.settleUntil(compose, host, hasText("Export"))
        compose.onNodeWithText("Export").assertIsDisplayed()
        compose.onNodeWithContentDescription("Back button").performClick()
        host.settle()
        compose.onNodeWithText("Privacy notice").assertIsDisplayed()
    }

    @Test
    fun aFailedDownloadShowsTheNotice() {
        // Withdrawn before login, so the terms-of-use download fails when the row is clicked.
        StandIns.servers.api.profile.withdrawLegalDocument("terms-of-use-mobile")
        val host = StandIns.logIn(compose)
        compose.onNodeWithText("AM").performClick()
        StandIns.settleUntil(compose, host, hasText("Terms of use"))
        compose.onNodeWithText("Terms of use").performScrollTo().performClick()
        StandIns.settleUntil(compose, host, hasText("Download failed"))
        compose.onNodeWithText("Download failed").assertIsDisplayed()
        compose.onNodeWithText("Cancel").performClick()
        host.settle()
        compose.onNodeWithText("Download failed").assertDoesNotExist()
    }

    @Test
    fun aTesterReachesTheDeveloperOptionsFromTheAvatarAndTurnsTheEasterEggOn() {
        // Logs in with a different email, whose avatar reads DT.
        val host = StandIns.logIn(compose, email = "dana.tester@test.example")
        compose.onNodeWithContentDescription("User profile").performClick()
        // The profile's avatar, not the home bar's.
        StandIns.settleUntil(compose, host, hasText("DT") and !hasAnyAncestor(hasContentDescription("User profile")))
        // Two nodes read DT; onLast takes the profile's, and the long click opens the developer
        // options.
        compose.onAllNodesWithText("DT").onLast().performTouchInput { longClick() }
        host.settle()
        assertTrue(host.top is DeveloperOptionsActivity)
        assertFalse(FeatureFlags.easterEggEnabled.isEnabled())
        // The first toggle is the one for the easter-egg flag, as the checks before and after it
        // show.
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        host.settle()
        assertTrue(FeatureFlags.easterEggEnabled.isEnabled())
        // The one number flag, under its group's header, takes a new value.
        compose.onNode(hasScrollAction()).performScrollToNode(hasSetTextAction())
        // Replacing the field's text with 5 is stored at once and read back as 5L.
        compose.onNode(hasSetTextAction()).performTextReplacement("5")
        assertEquals(5L, FeatureManager.getLong(FeatureFlags.maxIntervalsMultishift))
        // Back on the profile, the version number lets the kittens out.
        (host.top as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.settle()
        compose.onNodeWithText("v4.23.1 (42301)").performScrollTo().performClick()
        // The main clock is advanced by 1,000 ms so what the click on the version started can play
        // out before settling.
        compose.mainClock.advanceTimeBy(1_000)
        host.settle()
    }

    @Test
    fun anAdministratorTurnsReceiptAnalysisOnAndTheServerKeepsIt() {
        val host = StandIns.logIn(compose)
        compose.onNodeWithText("AM").performClick()
        // The switch is found by its test tag; a confirmation dialog's Turn on must be pressed
        // before the change is sent.
        StandIns.settleUntil(compose, host, hasTestTag("receipt_analysis_switch"))
        compose.onNodeWithTag("receipt_analysis_switch").performScrollTo().performClick()
        host.settle()
        compose.onNodeWithText("Turn on").performClick()
        host.settle()
        // The server's setting for that id is on once the confirmation settles.
        assertTrue(StandIns.servers.api.profile.transcriptionsEnabled("a1f3c2d4-0b5e-4c6a-8d7f-1e2b3c4d5e6f"))
        // Waits for the switch to report on, which can lag the server's change.
        StandIns.settleUntil(compose, host, hasTestTag("receipt_analysis_switch") and isOn())
        compose.onNodeWithTag("receipt_analysis_switch").assertIsOn()
    }

    @Test
    fun aUserWithAPhotoHasItLoadedFromTheServer() {
        val host = StandIns.logIn(compose)
        // The home bar's avatar loads the photo as the profile's does.
        compose.waitUntil(20_000) { "5b0f6c1e-3d2a-4e8f-9a71-0c2d4e6f8a10" in StandIns.servers.api.profile.avatarsServed }
        compose.onNodeWithText("AM").performClick()
        host.settle()
        // Opening the profile shows the avatar again; the same check is repeated with the same 20
        // s limit.
        compose.waitUntil(20_000) { "5b0f6c1e-3d2a-4e8f-9a71-0c2d4e6f8a10" in StandIns.servers.api.profile.avatarsServed }
    }
}
