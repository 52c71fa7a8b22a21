/*
 * Serializable distance expense: distance driven with its unit, a rate, tax code, amounts before
 * and including tax, and tracking items.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

/**
 * Account, contact, project and description may be null, while trackingItems is a non-null list.
 */
@Serializable
data class DetailDistanceEntity(
    val id: String,
    val distanceDriven: Double,
    val unit: String,
    val account: DetailAccountEntity?,
    val trackingItems: List<DetailTorleTixEntity>,
    val rate: Double,
    val contact: DetailContactEntity?,
    val project: DetailProjectEntity?,
    val taxTypeCode: String,
    val calculationBasedOnTotalIncludingTax: Boolean,
    val totalIncludingTax: Double,
    val totalBeforeTax: Double,
    val description: String?,
)
