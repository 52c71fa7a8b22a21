/*
 * Serializable request body for updating a claim, holding typed sub-entities rather than raw
 * values. Five fields (eTag, purchaserUserId, type, purchaseDate and currency) must always be set,
 * while every other field is nullable, so callers may pass null for any of those.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class UpdateClaimRequestEntity(
    val eTag: String,
    val purchaserUserId: String,
    val type: String,
    val purchaseDate: String,
    val currency: ClaimCurrencyEntity,
    val lineItems: List<ClaimLineItemEntity>?,
    val fileId: String?,
    val distance: DistanceClaimItemEntity?,
    val nonReimbursable: NonReimbursableEntity?,
    val vendor: VendorEntity?,
    val folder: LabelEntity?,
    val organisationBankAccountId: String?,
    val status: String?,
    val invoiceId: String?
)
