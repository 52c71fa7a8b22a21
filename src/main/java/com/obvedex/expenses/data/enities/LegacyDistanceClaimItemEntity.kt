/*
 * Holds one distance claim line item as a serializable value, with every field nullable. The
 * primary constructor's properties define the serialized form, while the secondary constructor
 * takes the remaining fields explicitly and always sets id and taxTypeCode to null.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

/**
 * distanceDriven, unit, rate and project have no default, so under default Json settings their
 * keys must be present in input even when null; the other fields may be absent and become null.
 */
@Serializable
data class LegacyDistanceClaimItemEntity(
    val id: String? = null,
    val distanceDriven: Double?,
    val unit: String?,
    val accountId: String? = null,
    val trackingItems: List<TrackingItemEntity>? = null,
    val rate: Double?,
    val customerContact: ContactEntity? = null,
    val project: ProjectEntity?,
    val calculationBasedOnTotalIncludingTax: Boolean? = null,
    val taxTypeCode: String? = null,
    val totalIncludingTax: Double? = null,
    val totalBeforeTax: Double? = null,
    val description: String? = null
) {
    /**
     * Builds a line item without an [id] or a [taxTypeCode].
     */
    constructor(
        distanceDriven: Double?,
        unit: String?,
        accountId: String?,
        trackingItems: ArrayList<TrackingItemEntity>?,
        rate: Double?,
        customerContact: ContactEntity?,
        project: ProjectEntity?,
        calculationBasedOnTotalIncludingTax: Boolean?,
        totalIncludingTax: Double?,
        totalBeforeTax: Double?,
        description: String?,
    ) : this(
        id = null,
        distanceDriven = distanceDriven,
        unit = unit,
        accountId = accountId,
        trackingItems = trackingItems,
        rate = rate,
        customerContact = customerContact,
        project = project,
        calculationBasedOnTotalIncludingTax = calculationBasedOnTotalIncludingTax,
        taxTypeCode = null,
        totalIncludingTax = totalIncludingTax,
        totalBeforeTax = totalBeforeTax,
        description = description,
    )
}
