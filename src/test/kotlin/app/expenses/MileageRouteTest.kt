package app.expenses

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import app.async.AsyncState
import app.place.Place
import com.obvedex.expenses.presentation.ui.edit.mileage.map.CalculateDistanceViewModel
import com.obvedex.expenses.presentation.ui.edit.mileage.map.LocationViewModel
import com.obvedex.expenses.presentation.ui.edit.mileage.map.SearchTermUpdater
import com.obvedex.payday.StandIns
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.launcher.Host
import java.time.Duration

/**
 * A mileage route after logging in: places searched through the app's place search (the Places
 * stand-in's file) and its recent places, and the distance from the expenses API (the stand-in's
 * directions), through the app's DI, view models and repositories.
 */
@RunWith(RobolectricTestRunner::class)
class MileageRouteTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            StandIns.servers
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var host: Host
    private lateinit var provider: ViewModelProvider

    private fun logIn() {
        host = StandIns.logIn(compose)
        provider = ViewModelProvider(host.top as ComponentActivity)
    }

    private fun <T> await(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            read()?.let { return it }
            Thread.sleep(25)
        }
        error("timed out: ${read()}")
    }

    private fun LocationViewModel.places(term: String): List<Place> {
        updateState(SearchTermUpdater(term))
        // The search runs 300 ms after the term's last change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350))
        return await { currentState().locations as? AsyncState.Success }.value
    }

    /** The recent places' names once [count] are stored (saving runs beside the pick). */
    private fun LocationViewModel.recent(count: Int): List<String> =
        await { places("x"); places("").takeIf { it.size == count } }.map { it.primaryLabel.toString() }

    @Test
    fun searchedPlacesGiveTheServersDistanceAndBecomeRecent() {
        logIn()
        val search = provider[LocationViewModel::class.java]
        assertEquals(emptyList<Place>(), search.places(""))
        val airports = search.places("airport")
        assertEquals(listOf("Auckland Airport", "Wellington Airport"), airports.map { it.primaryLabel.toString() })

        val route = provider[CalculateDistanceViewModel::class.java]
        route.setStartLocation(airports[0])
        // The picked place becomes a recent one.
        assertEquals(listOf("Auckland Airport"), search.recent(1))
        route.setEndLocation(airports[1])
        // The great-circle distance between the two airports' coordinates, in metres.
        val directions = await { route.currentState().directions as? AsyncState.Success }.value
        assertEquals(480_254, directions.distance.value)
        assertEquals("480.3 km", directions.distance.text)

        // Both places are now the recent ones, newest first.
        assertEquals(listOf("Wellington Airport", "Auckland Airport"), search.recent(2))
    }

    @Test
    fun aRouteIsMeasuredOnlyFromTwoPlacesWithCoordinates() {
        logIn()
        val search = provider[LocationViewModel::class.java]
        val route = provider[CalculateDistanceViewModel::class.java]
        // A start alone asks for no distance.
        route.setStartLocation(search.places("Sky Tower").single())
        await { route.currentState().startLocation?.coordinates as? app.place.Coordinates.Value }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AsyncState.none(), route.currentState().directions)
        // An end the place search can't locate is an error, and still no distance is asked for.
        val unknown = Place("place-gone", "Gone", "Nowhere", app.place.Coordinates.UnknownCoordinates.UNKNOWN)
        route.setEndLocation(unknown)
        assertTrue(await { route.currentState().hasError.takeIf { it } })
        assertEquals(AsyncState.none(), route.currentState().directions)
    }

    @Test
    fun loggingOutClearsTheRecentPlaces() {
        logIn()
        val search = provider[LocationViewModel::class.java]
        provider[CalculateDistanceViewModel::class.java].setStartLocation(search.places("Te Papa").single())
        assertEquals(listOf("Te Papa"), search.recent(1))
        // Log out from the lock screen.
        host.leaveAndReturn(6 * 60 * 1000L)
        host.settle()
        compose.onNodeWithContentDescription("Back").performClick()
        host.settle()
        compose.onNodeWithText("Log out", substring = true).performClick()
        host.settle()
        compose.onNodeWithText("Log out").performClick()
        host.settle()
        assertEquals(emptyList<Place>(), ViewModelProvider(host.top as ComponentActivity)[LocationViewModel::class.java].places(""))
    }
}
