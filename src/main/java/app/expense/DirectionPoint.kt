/*
 * Models a route point that is either absent or a latitude/longitude pair, and can be parcelled
 * between Android components.
 */
package app.expense

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DirectionPoint : Parcelable {
    /**
     * Empty is a singleton object, so every absent point is the same instance.
     */
    @Parcelize
    object Empty : DirectionPoint()

    @Parcelize
    data class Value(val latitude: Double, val longitude: Double) : DirectionPoint()
}
