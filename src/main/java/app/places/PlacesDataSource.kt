/*
 * Wraps the Places SDK for place search and lookup. Construction initialises the SDK from the
 * manifest API key unless that has already happened, then creates a client. findPlaces turns a
 * query into autocomplete predictions biased toward the device's last known location. It returns
 * app places whose coordinates stay unknown, and fetchPlaceCoordinate later resolves one chosen id
 * to latitude and longitude. Both calls share one session token guarded by a mutex, and SDK
 * ApiExceptions are rethrown as PlacesException.
 */
package app.places

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Typeface.BOLD
import android.location.Location
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.place.Coordinates
import app.place.Place as Place2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.LocationBias
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.obvedex.places.exceptions.PlacesException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

class PlacesDataSource(private val application: Application) {

    private val placesClient: PlacesClient
    private val mutex = Mutex()
    /**
     * Every search uses this token, and it is replaced only when a place is fetched, so a run of
     * searches followed by one fetch forms a single session; it is read and written under mutex.
     */
    private var sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

    init {
        // SDK initialisation is process-wide, so later instances skip the meta-data read and only
        // create a client.
        if (!Places.isInitialized()) {
            // Initialise Places SDK
            val applicationInfo = application.packageManager
                .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            val apiKey = applicationInfo.metaData.getString("com.google.android.geo.API_KEY")
            if (apiKey != null) {
                Places.initialize(application.applicationContext, apiKey)
            } else {
                // Construction fails outright when the key is absent, before any client exists.
                throw IllegalStateException("Missing required `com.google.android.geo.API_KEY` meta-data")
            }
        }
        // Create a Places client
        placesClient = Places.createClient(application)
    }

    @Throws(PlacesException::class)
    suspend fun fetchPlaceCoordinate(placeId: String): Coordinates {
        // Takes the current token and installs a fresh one in one locked step, so a concurrent
        // search uses either the old session or the new one, and searches after this start a new
        // session.
        val sessionToken = mutex.withLock {
            this.sessionToken.also {
                this.sessionToken = AutocompleteSessionToken.newInstance()
            }
        }
        val placeFields = listOf(Place.Field.LAT_LNG)
        val request = FetchPlaceRequest
            .builder(placeId, placeFields)
            .setSessionToken(sessionToken)
            .build()
        try {
            val response = placesClient.fetchPlace(request).await()
            val latLng = response.place.latLng
            // A missing coordinate raises IllegalStateException, which the catch below does not
            // turn into PlacesException.
            checkNotNull(latLng) {
                "Places API didn't returned coordinates for place with id $placeId"
            }
            return Coordinates.Value(latLng.latitude, latLng.longitude)
        } catch (cause: ApiException) {
            throw PlacesException(
                message = "Can't retrieve place details",
                cause = cause
            )
        }
    }

    /**
     * The lock is held across the location lookup and the network call, so searches run one at a
     * time and never interleave with a token swap.
     */
    suspend fun findPlaces(query: String): List<Place2> = mutex.withLock {
        val locationBias = getLocationBias()

        val request = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(sessionToken)
            .setLocationBias(locationBias)
            .setQuery(query)
            .build()

        val response = try {
            placesClient.findAutocompletePredictions(request).await()
        } catch (cause: ApiException) {
            throw PlacesException(
                message = "Can't retrieve place search result",
                cause = cause
            )
        }

        // One bold span is reused for every prediction to mark the parts of each label that match
        // the query.
        val bold = StyleSpan(BOLD)
        response.autocompletePredictions.map { place ->
            Place2(
                id = place.placeId,
                primaryLabel = place.getPrimaryText(bold),
                secondaryLabel = place.getSecondaryText(bold),
                coordinates = Coordinates.UnknownCoordinates.UNKNOWN
            )
        }
    }

    @SuppressLint("VisibleForTests")
    private suspend fun getLocationBias(): LocationBias? {
        // Only fine location permission is checked; without it, or with no cached fix, the request
        // gets no bias.
        val location: Location? = if (ContextCompat.checkSelfPermission(
                application,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PERMISSION_GRANTED
        ) {
            FusedLocationProviderClient(application).lastLocation.await()
        } else {
            null
        }
        // For example, a fix at 48.2, 16.4 gives the box from 47.7, 15.9 to 48.7, 16.9, one degree
        // across in each direction.
        return if (location != null) {
            // Bias results to half a degree around the last known location
            RectangularBounds.newInstance(
                LatLng(location.latitude - 0.5, location.longitude - 0.5),
                LatLng(location.latitude + 0.5, location.longitude + 0.5)
            )
        } else {
            null
        }
    }
}
