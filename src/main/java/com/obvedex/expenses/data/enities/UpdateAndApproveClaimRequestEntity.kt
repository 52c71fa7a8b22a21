/*
 * Holds the fields of a request to update and approve a claim as a kotlinx.serialization data
 * class. The primary constructor takes every field. The secondary constructor passes its arguments
 * through unchanged and sets nonReimbursable to null.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

/**
 * The nullable fields may be left null when that part of the claim is absent.
 * kotlinx.serialization builds and reads instances only through the primary constructor's
 * properties. The secondary constructor takes lineItems as an ArrayList, which it hands on as the
 * List the primary constructor expects.
 */
@Serializable
data class UpdateAndApproveClaimRequestEntity(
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
    val status: String?
) {
    // Builds a request without a non-reimbursable part.
    constructor(
        eTag: String,
        purchaserUserId: String,
        type: String,
        purchaseDate: String,
        currency: ClaimCurrencyEntity,
        lineItems: ArrayList<ClaimLineItemEntity>?,
        fileId: String?,
        distance: DistanceClaimItemEntity?,
        vendor: VendorEntity?,
        folder: LabelEntity?,
        organisationBankAccountId: String?,
        status: String?
    ) : this(
        eTag,
        purchaserUserId,
        type,
        purchaseDate,
        currency,
        lineItems,
        fileId,
        distance,
        null,
        vendor,
        folder,
        organisationBankAccountId,
        status
    )
}
