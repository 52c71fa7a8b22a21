/*
 * Serializable expense claim line item; every field except id, project and customerContact has a
 * default, mostly null.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

/**
 * Project and customerContact have no defaults, so constructing one requires passing them, even as
 * null.
 */
@Serializable
data class LegacyClaimLineItemEntity(
    val id: String,
    val description: String? = null,
    val accountId: String? = null,
    val taxTypeCode: String? = null,
    val calculationBasedOnTotalIncludingTax: Boolean = true,
    val totalIncludingTax: Double? = null,
    val totalBeforeTax: Double? = null,
    val project: ProjectEntity?,
    val customerContact: ContactEntity?,
    val trackingItems: List<TrackingItemEntity>? = null,
)
