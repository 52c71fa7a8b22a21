/*
 * Serializable claim line item: only id is mandatory, plus amounts before and including tax, with
 * calculationBasedOnTotalIncludingTax defaulting true.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

/**
 * projectId and customerContactId have no defaults, so constructors and decoded input must supply
 * them, even as null.
 */
@Serializable
data class ClaimLineItemEntity(
     val id: String,
     val description: String? = null,
     val accountId: String? = null,
     val taxTypeCode: String? = null,
     val calculationBasedOnTotalIncludingTax: Boolean = true,
     val totalIncludingTax: Double? = null,
     val totalBeforeTax: Double? = null,
     val projectId: String?,
     val customerContactId: String?,
     val trackingItems: List<TrackingItemEntity>? = null
)
