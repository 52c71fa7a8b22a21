package app.expense

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize requires every property type, including RouteDistance and Bounds, to be parcelable.
 */
@Parcelize
data class Directions(
    val distance: RouteDistance,
    val bounds: Bounds,
    val points: List<DirectionPoint>,
    val copyrights: String
) : Parcelable
