/*
 * Pairs the submitted and approved claim totals as one serializable record, both required.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ClaimsSummaryEntity(
    val submittedTotal: Double,
    val approvedTotal: Double
)
