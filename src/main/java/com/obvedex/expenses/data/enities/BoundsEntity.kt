/*
 * Serializable rectangle given by its northeast and southwest corner coordinates, and both corners
 * are required.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class BoundsEntity(
    val northeast: CoordinatesEntity,
    val southwest: CoordinatesEntity
)
