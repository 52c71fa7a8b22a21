/*
 * The save method returns the list given at construction and ignores the current list passed to
 * it.
 */
package app.places

import com.obvedex.places.entities.PlaceEntity

class SaveAllPlaces(
    private val places: List<PlaceEntity>,
) {

    suspend fun save(current: List<PlaceEntity>): List<PlaceEntity> {
        return places
    }
}
