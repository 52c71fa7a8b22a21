/*
 * Runs the start-up view model directly, without its screens, once a signed-in identity is in
 * place. signIn imitates the web login by asking the sign-in server for a code and exchanging it
 * for tokens. startUp builds the view model through the app's generated components, starts it and
 * pumps the main looper until it leaves Initializing. Each test then checks the final state and,
 * where it succeeds, which organisation became the session.
 */
package com.obvedex.payday.features.startup

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import app.di.ActivityRetainedComponentImpl
import app.di.ViewModelComponent
import com.obvedex.payday.CoreApplication
import com.obvedex.payday.StandIns
import identity.IdentityProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.launcher.Host

/** Start-up's outcomes once a user is signed in, through the view model the app creates. */
@RunWith(RobolectricTestRunner::class)
class StartupRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
    }

    /**
     * Read afresh on each use from the application Robolectric creates for the test.
     */
    private val component get() = ApplicationProvider.getApplicationContext<CoreApplication>().generatedComponent() as AppComponent

    /** Signs the user in through the web login, as the login flow does, without its screens. */
    private fun signIn(email: String) = runBlocking {
        StandIns.servers.signIn.loginAs = email
        val identity = IdentityProvider.requireIdentity()
        // A fixed verifier of 9 + 48 = 57 characters, inside the 43 to 128 that PKCE allows.
        val verifier = "verifier-" + "x".repeat(48)
        // The code is cut from the redirect's query: the text after code= up to the next
        // parameter.
        val code = Host.redirectOf(identity.loginApi.createAuthCodeRequestUrl(verifier)).substringAfter("code=").substringBefore('&')
        identity.userApi.saveIdentityData(identity.loginApi.createToken(code, verifier, null))
    }

    private fun startUp(): StartupState {
        // Looked up by class name in the view model component's provider map, with a fresh
        // SavedStateHandle.
        val viewModel = ViewModelComponent(component, ActivityRetainedComponentImpl(component), SavedStateHandle()).viewModelProviders()
            .getValue(StartupViewModel::class.java.name).get() as StartupViewModel
        viewModel.prepareInitialData()
        // Polls for up to 10 s: each round runs pending main-looper work, then sleeps 20 ms so
        // background work can post its result. Past the deadline the state is returned as it is,
        // still Initializing, and the assertion fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.currentState == StartupState.Initializing && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return viewModel.currentState
    }

    @Test
    fun theFirstActiveOrganisationThatIsNoDemoBecomesTheCurrentOne() {
        signIn("alex.morgan@example.com")
        assertEquals(StartupState.Success, startUp())
        // getSession may return null, so a missing session fails the name comparison.
        assertEquals("Harbour Bakery Ltd", component.appVersionCheckerProvider.get().getSession()?.name)
    }

    @Test
    fun withOnlyADemoOrganisationStartUpIsUnavailable() {
        signIn("jo.reed@example.com")
        assertEquals(StartupState.Unavailable, startUp())
    }
}
