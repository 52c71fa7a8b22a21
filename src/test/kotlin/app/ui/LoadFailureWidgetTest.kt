/*
 * Renders LoadFailureWidget by itself in a bare ComponentActivity under a plain Application, so
 * none of the app's start-up runs. The test checks that the status hint and the session text show,
 * and that Try again calls onRetry exactly once.
 */
package app.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The widget alone, in a plain application.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadFailureWidgetTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theLoadFailureShowsTheServiceStatusHintAndTheSessionAndTryAgainRetries() {
        // Counts onRetry calls; the single semantic click below must bring it to exactly 1.
        var retries = 0
        // Closed at the end, and clicked through semantics (no press ripple left running), so
        // nothing of it outlives the test.
        Robolectric.buildActivity(ComponentActivity::class.java).use { activity ->
            activity.setup().get().setContent {
                LoadFailureWidget(title = "Organisations couldn't be loaded", sessionText = "session-42", onRetry = { retries++ })
            }
            // Matched as a substring, so the check holds whatever text surrounds this phrase in
            // the hint.
            compose.onNodeWithText("Check the service status", substring = true).assertIsDisplayed()
            compose.onNodeWithText("session-42").assertIsDisplayed()
            compose.onNodeWithText("Try again").performSemanticsAction(SemanticsActions.OnClick)
            assertEquals(1, retries)
        }
    }
}
