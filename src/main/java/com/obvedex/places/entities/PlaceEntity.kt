/*
 * Serializable place with an id, two labels and coordinates that may be null.
 */
package com.obvedex.places.entities

import kotlinx.serialization.Serializable

@Serializable
data class PlaceEntity(
    val id: String,
    val primaryLabel: String,
    val secondaryLabel: String,
    val coordinates: PlaceCoordinatesEntity?
)
