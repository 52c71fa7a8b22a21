/*
 * Serializable pair of a total distance and the unit string it is measured in.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class DistanceEntity(
    val total: Double,
    val units: String
)
