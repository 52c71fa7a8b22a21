/*
 * Describes one expense account as a serializable value.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id maps to the accountId key, and since no property has a default, every key is required when
 * decoding.
 */
@Serializable
data class LegacyExpenseAccountEntity(
    @SerialName("accountId") val id: String,
    val name: String,
    val code: String,
    val defaultTaxType: String?,
    val showInExpenseClaims: Boolean,
    val showInDistanceClaims: Boolean,
    val status: String,
    val taxTypeConstraint: String
)
