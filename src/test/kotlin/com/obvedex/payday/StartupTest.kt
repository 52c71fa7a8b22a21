/*
 * Checks the first screen when nobody is signed in: the welcome text shows, and Log in starts
 * LoginFlowActivity for a result. Host is built here without a wait function, so the test calls
 * waitForIdle itself before it reads the started activity from Robolectric's shadow.
 */
package com.obvedex.payday

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.obvedex.identity.ui.LoginFlowActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.launcher.Host

@RunWith(RobolectricTestRunner::class)
class StartupTest {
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
    fun withNoUserTheSignInScreenShowsAndItsButtonStartsTheLoginFlow() {
        val activity = Host().launchApp()
        compose.onNodeWithText("Welcome to Payday").assertIsDisplayed()
        compose.onNodeWithText("Log in").performClick()
        compose.waitForIdle()

        // The shadow records the intent given to startActivityForResult; if none was started this
        // is null and the next line fails.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginFlowActivity::class.java.name, started.intent.component?.className)
    }
}
