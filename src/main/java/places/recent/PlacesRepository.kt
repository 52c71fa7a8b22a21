package places.recent

import android.text.SpannedString
import app.place.Coordinates
import app.place.Place
import app.places.PlacesDataSource
import app.places.RecentPlacesDataSource

/**
 * Repository to handle data operations related to Places.
 *
 * @property placesDataSource The data source for places.
 */
class PlacesRepository(
    val placesDataSource: PlacesDataSource,
    val recentPlacesDataSource: RecentPlacesDataSource
) {
    /**
     * Get a list of recently selected places.
     *
     * @return List of [Place] objects.
     */
    suspend fun getRecentPlaces(): List<Place> {
        // Each stored recent place becomes a Place2 with labels wrapped as SpannedString. A place
        // with null coordinates gets UnknownCoordinates instead of null. An empty store gives an
        // empty list.
        return recentPlacesDataSource.getAllPlaces().map {
            Place(
                it.id,
                SpannedString.valueOf(it.primaryLabel),
                SpannedString.valueOf(it.secondaryLabel),
                it.coordinates?.let { Coordinates.Value(it.lat, it.lng) } ?: Coordinates.UnknownCoordinates.UNKNOWN
            )
        }
    }
}
