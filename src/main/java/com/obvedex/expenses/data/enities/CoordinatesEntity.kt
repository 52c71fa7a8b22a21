/*
 * Serializable latitude/longitude pair; both fields are required when decoding.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class CoordinatesEntity(val lat: Double, val lng: Double)
