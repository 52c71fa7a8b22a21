/*
 * Serializable distance-based claim line holding distance, unit, rate, tax settings and totals,
 * most of them nullable; a secondary constructor builds items without an id and with a fixed tax
 * code.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class DistanceClaimItemEntity(
    val id: String? = null,
    val distanceDriven: Double?,
    val unit: String?,
    val accountId: String? = null,
    val trackingItems: List<TrackingItemEntity>? = null,
    val rate: Double?,
    val customerContactId: String? = null,
    val projectId: String?,
    val calculationBasedOnTotalIncludingTax: Boolean? = null,
    val taxTypeCode: String? = null,
    val totalIncludingTax: Double? = null,
    val totalBeforeTax: Double? = null,
    val description : String? = null
) {
    /**
     * Leaves id null and fixes taxTypeCode to "NONE", so callers of this form cannot set either;
     * it takes tracking items as an ArrayList, and its two fewer parameters keep it apart from the
     * primary constructor.
     */
    constructor(
        distanceDriven: Double?,
        unit: String?,
        accountId: String?,
        trackingItems: ArrayList<TrackingItemEntity>?,
        rate: Double?,
        customerContactId: String?,
        projectId: String?,
        calculationBasedOnTotalIncludingTax: Boolean?,
        totalIncludingTax: Double?,
        totalBeforeTax: Double?,
        description: String?
    ) : this(
        null,
        distanceDriven,
        unit,
        accountId,
        trackingItems,
        rate,
        customerContactId,
        projectId,
        calculationBasedOnTotalIncludingTax,
        "NONE",
        totalIncludingTax,
        totalBeforeTax,
        description
    )
}
