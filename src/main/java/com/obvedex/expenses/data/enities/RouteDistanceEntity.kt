/*
 * Serializable distance pair holding a text form and an integer value, both required.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class RouteDistanceEntity(
    val text: String,
    val value: Int
)
