/*
 * Holds one claim's summary fields as a flat record that kotlinx.serialization can encode and
 * decode.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

/**
 * Only id, createdAt, type and status have no defaults, so decoded input must supply them.
 */
@Serializable
data class ClaimOverviewEntity(
    val id: String,

    val createdAt: String,
    val updatedAt: String? = null,

    val type: String,
    val description: String? = null,


    val total: Double? = null,
    val date: String? = null,

    val distance: Double? = null,
    val distanceUnits: String? = null,

    val vendor: String? = null,
    val status: String,
    val statusUpdatedAt: String? = null,
)
