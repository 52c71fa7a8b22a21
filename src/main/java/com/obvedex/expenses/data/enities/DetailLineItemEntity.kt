/*
 * Serializable line-item record holding two totals, a flag choosing between them, and nullable
 * links to account, tax, project and contact.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

/**
 * Nullable fields accept null in input; trackingItems must be present but may be an empty list.
 */
@Serializable
data class DetailLineItemEntity(
    val id: String,
    val totalBeforeTax: Double,
    val totalIncludingTax: Double,
    val calculationBasedOnTotalIncludingTax: Boolean,
    val description: String?,
    val account: DetailAccountEntity?,
    val tax: DetailTaxEntity?,
    val trackingItems: List<DetailTorleTixEntity>,
    val project: DetailProjectEntity?,
    val contact: DetailContactEntity?
)
