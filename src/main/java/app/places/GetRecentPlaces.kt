package app.places

import app.place.Place
import places.recent.PlacesRepository

/** The places the user picked last, newest first. */
class GetRecentPlaces(private val repository: PlacesRepository) {
    suspend operator fun invoke(): List<Place> = repository.getRecentPlaces()
}
