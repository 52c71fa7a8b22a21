/*
 * Serializable request body for creating a claim: four fields are required and the rest are
 * nullable optional sections, which serialize as null when unused.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class CreateClaimRequestEntity(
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
     * Overload for claims without a non-reimbursable part: it takes line items as an ArrayList,
     * forwards every argument in order, and passes null for nonReimbursable.
     */
    constructor(
        purchaserUserId: String,
        type: String,
        purchaseDate: String,
        currency: ClaimCurrencyEntity,
        lineItems: ArrayList<ClaimLineItemEntity>?,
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
