/*
 * Serializable distance total and units, both nullable and set to null when missing from the
 * input.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
internal data class ClaimOverviewDistanceEntity(
    val total: Double? = null,
    val units: String? = null
)
