package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class DirectionsEntity(
    val distance: RouteDistanceEntity,
    val bounds: BoundsEntity,
    val points: List<CoordinatesEntity>,
    val copyrights : String
)
