package places.recent

import android.text.SpannedString
import app.place.Coordinates.LatLng2
import app.place.Coordinates.UnknownCoordinates
import app.place.Place2
import app.places.PlacesDataSource
import app.places.RecentPlacesDataSource

/**
 * Repository to handle data operations related to Places.
 *
 * @property placesDataSource The data source for places.
 */
class PlacesRepository(
    private val placesDataSource: PlacesDataSource,
    private val recentPlacesDataSource: RecentPlacesDataSource
) {
    /**
     * Get a list of recently selected places.
     *
     * @return List of [Place2] objects.
     */
    suspend fun getRecentPlaces(): List<Place2> {
        // Each stored recent place becomes a Place2 with labels wrapped as SpannedString. A place
        // with null coordinates gets UnknownCoordinates instead of null. An empty store gives an
        // empty list.
        return recentPlacesDataSource.getAllPlaces().map {
            Place2(
                it.id,
                SpannedString.valueOf(it.primaryLabel),
                SpannedString.valueOf(it.secondaryLabel),
                it.coordinates?.let { LatLng2(it.latitude, it.longitude) } ?: UnknownCoordinates
            )
        }
    }
}
