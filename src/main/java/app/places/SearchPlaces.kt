package app.places

import app.place.Place
import places.recent.PlacesRepository

/** The places matching a search term; with no term, the recent places. */
class SearchPlaces(private val repository: PlacesRepository) {
    suspend fun search(query: String): List<Place> =
        if (query.isBlank()) repository.getRecentPlaces() else repository.placesDataSource.findPlaces(query)
}
