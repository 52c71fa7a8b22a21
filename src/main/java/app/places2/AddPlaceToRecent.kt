/*
 * Puts a place at the head of the stored recent-places list and saves the result. The current list
 * is read from the repository and wrapped in a LimitedList built with 5 and an id-only equality.
 * It is then mapped to PlaceEntity records and written through the recent-places data store.
 */
package app.places2

import collections.LimitedList
import app.place.Coordinates
import app.place.Place
import app.places.SaveAllPlaces
import com.obvedex.places.entities.PlaceCoordinatesEntity
import com.obvedex.places.entities.PlaceEntity
import places.recent.PlacesRepository

class AddPlaceToRecent(
    private val repository: PlacesRepository
) {
    /* <-------------------- Equality object -------------------- */

    private object PlaceIdEquality : (Place, Place) -> Boolean {
        /**
         * Two places match when their ids match, whatever their labels or coordinates.
         */
        override fun invoke(a: Place, b: Place): Boolean {
            return a.id == b.id
        }
    }

    /* <-------------------- Methods -------------------- */

    suspend operator fun invoke(place: Place) {
        val recentPlaces = repository.getRecentPlaces()

        val updatedPlaces = LimitedList(5, recentPlaces, PlaceIdEquality).apply {
            addFirstUnique(place)
        }

        val updatedPlacesData = updatedPlaces.map { place ->
            with(place) {
                PlaceEntity(
                    id = id,
                    primaryLabel = primaryLabel.toString(),
                    secondaryLabel = secondaryLabel.toString(),
                    coordinates = (coordinates as? Coordinates.Value)?.let {
                        PlaceCoordinatesEntity(
                            lat = it.latitude,
                            lng = it.longitude
                        )
                    }
                )
            }
        }

        repository.recentPlacesDataSource.places.updateData(SaveAllPlaces(updatedPlacesData)::save)
    }
}
