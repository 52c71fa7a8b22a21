/*
 * Serializable request body for creating and approving a claim in one call. Only purchaserUserId,
 * type, purchaseDate and currency are non-null; every other field may be null.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class CreateAndApproveClaimRequestEntity(
    val purchaserUserId: String,
    val type: String,
    val purchaseDate: String,
    val currency: ClaimCurrencyEntity,
    val lineItems: List<ClaimLineItemEntity>?,
    val distance: DistanceClaimItemEntity?,
    val nonReimbursable: NonReimbursableEntity?,
    val vendor: VendorEntity?,
    val folder: LabelEntity?,
    val organisationBankAccountId: String?
) {
    /**
     * Secondary constructor for callers without a non-reimbursable part: it always passes null for
     * nonReimbursable and takes lineItems as a non-null ArrayList.
     */
    constructor(
        purchaserUserId: String,
        type: String,
        purchaseDate: String,
        currency: ClaimCurrencyEntity,
        lineItems: ArrayList<ClaimLineItemEntity>,
        distance: DistanceClaimItemEntity?,
        vendor: VendorEntity?,
        folder: LabelEntity?,
        organisationBankAccountId: String?
    ) : this(
        purchaserUserId,
        type,
        purchaseDate,
        currency,
        lineItems,
        distance,
        null,
        vendor,
        folder,
        organisationBankAccountId
    )
}
