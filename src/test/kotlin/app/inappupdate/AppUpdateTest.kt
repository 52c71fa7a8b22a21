/*
 * Covers the forced and the optional update paths, with PlayUpdateStandIn installed as a
 * Robolectric shadow. store is that class's per-context object: tests prime it with
 * setUpdateAvailable, then read its visibility flags and drive its download steps. The forced path
 * marks the app's version unsupported on the server and polls until a ForceUpdateFragment appears
 * somewhere in the fragment tree. The optional path enables the inAppUpdate flag and steps through
 * accept, download start and download completion until the banner shows.
 */
package app.inappupdate

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.featureflags.FeatureManager
import com.obvedex.payday.StandIns
import feature.flags.FeatureFlags
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.launcher.PlayUpdateStandIn

/** Updates: the server refusing the app's version forces Play's immediate update; an optional one shows the banner. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayUpdateStandIn::class])
class AppUpdateTest {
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
     * A getter, so each use asks PlayUpdateStandIn.store for the application context's store
     * instead of keeping one in a field.
     */
    private val store get() = PlayUpdateStandIn.store(ApplicationProvider.getApplicationContext<Context>())

    /**
     * Recurses into each fragment's childFragmentManager, so a ForceUpdateFragment nested at any
     * depth is found.
     */
    private fun List<Fragment>.holdsForceUpdate(): Boolean =
        any { it is ForceUpdateFragment || it.childFragmentManager.fragments.holdsForceUpdate() }

    @Test
    fun aVersionTheServerNoLongerSupportsOpensTheForceUpdateWhichStartsPlaysImmediateUpdate() {
        store.setUpdateAvailable(42400)
        // The finally block below removes this version again, even when an assertion fails, so
        // later tests see it as supported.
        StandIns.servers.api.unsupportedVersions += "4.23.1"
        try {
            // The force update stands in place of home's tabs.
            val host = StandIns.logIn(compose, shows = null)
            // The as? casts make the predicate false, not throw, while the top activity is not yet
            // a FragmentActivity or has no fragments.
            val top = host.settleUntil("the force update") {
                (host.top as? FragmentActivity)?.supportFragmentManager?.fragments?.holdsForceUpdate() == true
            } as FragmentActivity
            assertTrue(top.supportFragmentManager.fragments.holdsForceUpdate())
            // A refused version leads to Play's immediate flow, not to the optional confirmation
            // dialog.
            assertTrue(store.isImmediateFlowVisible)
        } finally {
            StandIns.servers.api.unsupportedVersions -= "4.23.1"
        }
    }

    @Test
    fun anOptionalUpdateOnceDownloadedShowsTheBannerWhoseRestartInstallsIt() {
        // As the developer options' switch sets it (the flag is off by default).
        FeatureManager.enable(FeatureFlags.inAppUpdate)
        store.setUpdateAvailable(42400)
        StandIns.logIn(compose)
        // With the version still supported, the store shows the confirmation dialog and not the
        // immediate flow.
        assertFalse(store.isImmediateFlowVisible)
        assertTrue(store.isConfirmationDialogVisible)
        // The user accepts, a download starts and then completes; the banner is checked only after
        // all three.
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        compose.onNodeWithText("Update ready").assertIsDisplayed()
        compose.onNodeWithText("Restart").performClick()
        // waitForIdle lets the Restart tap be handled before the install splash screen is checked.
        compose.waitForIdle()
        assertTrue(store.isInstallSplashScreenVisible)
    }
}
