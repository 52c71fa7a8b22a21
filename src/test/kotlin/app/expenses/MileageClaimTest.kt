package app.expenses

import android.Manifest
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.unit.height
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.obvedex.payday.StandIns
import com.obvedex.payday.StandIns.alex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.launcher.Host

/** Mileage claims from the expenses tab's new-claim button, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
// "Use distance" draws the screen into the receipt image: Robolectric's native graphics draw it.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MileageClaimTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun claims() = StandIns.servers.api.expenses.claimsOf(alex)

    private fun newMileageClaim(): Host {
        // The user let the app see their location before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        return StandIns.newClaim(compose, "Distance claim", shows = hasText("Kilometres") and hasSetTextAction())
    }

    /** The text field labelled [label] (the summary below repeats the labels). */
    private fun field(label: String) = compose.onNode(hasText(label) and hasSetTextAction())

    /** Searches the place search for [term] and picks [place] from the results. */
    private fun pick(host: Host, term: String, place: String) {
        compose.onNode(hasSetTextAction()).performTextInput(term)
        StandIns.settleUntil(compose, host, hasText(place))
        compose.onNodeWithText(place).performClick()
        host.settle()
    }

    @Test
    fun aRouteBetweenTwoPlacesGivesTheDistanceAndTheClaimIsSubmitted() {
        val host = newMileageClaim()
        compose.onNodeWithText("Calculate distance").performClick()
        host.settle()
        pick(host, "airport", "Auckland Airport")
        pick(host, "Wellington", "Wellington Airport")
        // The start's confirmation (a snackbar over the screen's foot) goes after four seconds.
        compose.mainClock.advanceTimeBy(5000)
        StandIns.settleUntil(compose, host, hasText("480.3 km"))
        // The server's route, in kilometres to one decimal.
        compose.onNodeWithText("480.3 km").assertExists()
        compose.onNodeWithText("Use distance").performClick()
        host.settle()

        compose.onNodeWithTag("total-distance").assertTextEquals("480.30")
        field("Rate (NZD/Km)").performTextInput("0.5")
        compose.onNodeWithTag("total").assertTextEquals("NZD 240.15")
        StandIns.pick(compose, host, "Account", "420 - Travel")
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        host.settle()

        val claim = claims().single { it.type == "DISTANCE" }
        assertEquals(listOf("SUBMITTED", 480.3, 0.5, 240.15, "acc-420"), listOf(claim.status, claim.distance, claim.rate, claim.total, claim.accountId))
    }

    @Test
    fun theTotalIsRoundedHalfUpFromTheDecimalProduct() {
        newMileageClaim()
        field("Kilometres").performTextInput("1")
        field("Rate (NZD/Km)").performTextInput("1.005")
        // 1 × 1.005 is 1.00499… in binary; the total is rounded from "1.005".
        compose.onNodeWithTag("total").assertTextEquals("NZD 1.01")
        // The total's label is a heading no taller than the amount beside it.
        compose.onNodeWithTag("total").performScrollTo()
        assertTrue(compose.onNodeWithText("Total").getBoundsInRoot().height <= compose.onNodeWithTag("total").getBoundsInRoot().height)
    }

    @Test
    fun aClaimWithoutARouteOfTwoPlacesIsRefused() {
        val host = newMileageClaim()
        compose.onNodeWithText("Calculate distance").performClick()
        host.settle()
        // Only the start is picked: no route, so no distance comes back to the claim.
        pick(host, "sky", "Sky Tower")
        compose.onNodeWithContentDescription("Back").performClick()
        host.settle()
        field("Rate (NZD/Km)").performTextInput("0.5")
        val held = claims().size
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        host.settle()
        // The distance and the account are required; nothing reaches the server.
        assertEquals(2, compose.onAllNodesWithText("Required", useUnmergedTree = true).fetchSemanticsNodes().size)
        assertEquals(held, claims().size)
    }
}
