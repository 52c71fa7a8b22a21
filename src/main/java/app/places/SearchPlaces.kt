package app.places

import app.place.Place
import places.recent.PlacesRepository

/** The places matching a search term through the geocoder; with no term, its recent places. */
class SearchPlaces(private val geocoder: PlacesRepository) {
    suspend fun search(query: String): List<Place> =
        if (query.isBlank()) geocoder.getRecentPlaces() else geocoder.placesDataSource.findPlaces(query)
}
