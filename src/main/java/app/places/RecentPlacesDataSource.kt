package app.places

import com.obvedex.places.entities.PlaceEntity

import app.store.Store
import app.store.StoreImpl

import app.util.firstOrNull

/**
 * Always returns a list: if the store gives no first value, the result is an empty list.
 */
class RecentPlacesDataSource(
    places: StoreImpl<List<PlaceEntity>>
) {
    private val places: Store<List<PlaceEntity>> = places

    suspend fun getAllPlaces(): List<PlaceEntity> = places.data.firstOrNull() ?: emptyList()
}
