/*
 * Reads the stored place list once, using the DataStore's first emitted value or an empty list if
 * none arrives.
 */
package app.places

import com.obvedex.places.entities.PlaceEntity

import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.firstOrNull

class RecentPlacesDataSource(
    val places: DataStore<List<PlaceEntity>>
) {

    suspend fun getAllPlaces(): List<PlaceEntity> = places.data.firstOrNull() ?: emptyList()
}
