/*
 * Serializable latitude and longitude pair for a place, held as doubles.
 */
package com.obvedex.places.entities

import kotlinx.serialization.Serializable

@Serializable
data class PlaceCoordinatesEntity(
    val lat: Double,
    val lng: Double
)
