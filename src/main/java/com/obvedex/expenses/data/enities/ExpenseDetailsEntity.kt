/*
 * Serializable detail record for one expense, nesting the currency, purchaser, line item, file,
 * distance, vendor, folder and status history entities.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding expects every key, including the nullable ones,
 * unless the Json instance is configured otherwise.
 */
@Serializable
data class ExpenseDetailsEntity(
    val id: String,
    val status: String,
    val type: String,
    val date: String,
    val paidDate: String?,
    val total: Double,
    val subTotal: Double,
    val taxTotal: Double,
    val totalBaseCurrency: Double,
    val taxIncluded: Boolean,
    val currency: ClaimCurrencyEntity,
    val purchaserUser: ExpenseDetailUserEntity,
    val lineItems: List<DetailLineItemEntity>?,
    val files: List<DetailFileEntity>?,
    val distance: DetailDistanceEntity?,
    val nonReimbursable: DetailNonReimbursableEntity?,
    val vendor: DetailVendorEntity?,
    val folder: DetailFolderEntity?,
    val eTag: String,
    val statusHistory: List<DetailStatusHistory>,
    val invoiceId: String?
)
