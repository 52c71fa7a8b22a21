package app.places2

import app.place.Place
import com.obvedex.places.exceptions.PlacesException
import places.recent.PlacesRepository

class UpdatePlaceWithCoordinates(
    private val repository: PlacesRepository
) {

    /**
     * Fetch failures reach the caller as PlacesException. The input place is never changed; a new
     * Place keeps its id and labels.
     */
    @Throws(PlacesException::class)
    suspend operator fun invoke(place: Place): Place {
        val newPlaceCoordinates = repository.placesDataSource.fetchPlaceCoordinate(place.id)
        return Place(
            id = place.id,
            primaryLabel = place.primaryLabel,
            secondaryLabel = place.secondaryLabel,
            coordinates = newPlaceCoordinates
        )
    }
}
