/*
 * Serializable claim record that nests user, vendor, currency, line items, label, attached files
 * and status-change events as their own entity types.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The label is read from and written to the "folder" key. Properties without defaults, including
 * the nullable id, distance and purchaseDate, must be present in the input.
 */
@Serializable
data class ClaimEntity(
    val id: String?,
    val eTag: String? = null,
    val user: UserEntity,
    val vendor: VendorEntity? = null,
    val type: String,
    val distance: LegacyDistanceClaimItemEntity?,
    val nonReimbursable: NonReimbursableEntity? = null,
    val organisationBankAccount: BankAccountEntity? = null,
    val purchaseDate: String?,
    val currency: ClaimCurrencyEntity,
    val lineItems: List<LegacyClaimLineItemEntity>? = null,
    @SerialName("folder") val label: LabelEntity? = null,
    val status: String? = null,
    val files: List<DocumentEntity> = listOf(),
    val statusHistory: List<ClaimEventEntity> = listOf(),
)
