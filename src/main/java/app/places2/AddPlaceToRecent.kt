package app.places2

import app.collections.LimitedList
import app.place.Coordinates
import app.place.Place2
import app.places.SaveAllPlaces
import com.obvedex.places.entities.PlaceCoordinatesEntity
import com.obvedex.places.entities.PlaceEntity
import places.recent.PlacesRepository

class AddPlaceToRecent(
    private val repository: PlacesRepository
) {
    /* <-------------------- Equality object -------------------- */

    private object PlaceIdEquality : (Place2, Place2) -> Boolean {
        override fun invoke(a: Place2, b: Place2): Boolean {
            return a.id == b.id
        }
    }

    /* <-------------------- Methods -------------------- */

    suspend operator fun invoke(place: Place2) {
        val recentPlaces = repository.recentPlaces()

        // Keeps at most five entries. PlaceIdEquality treats places with the same id as
        // duplicates, whatever their labels or coordinates.
        val updatedPlaces = LimitedList(5, recentPlaces, PlaceIdEquality).apply {
            addFirstUnique(place)
        }

        val updatedPlacesData = updatedPlaces.map { place ->
            with(place) {
                PlaceEntity(
                    placeId = id,
                    primaryLabel = primaryLabel.toString(),
                    secondaryLabel = secondaryLabel.toString(),
                    coordinates = (coordinates as? Coordinates.LatLng2)?.let {
                        PlaceCoordinatesEntity(
                            latitude = it.latitude,
                            longitude = it.longitude
                        )
                    }
                )
            }
        }

        // The whole updated list is written back in a single save.
        repository.recentPlacesDataSource.places.save(SaveAllPlaces(updatedPlacesData, null))
    }
}
