/*
 * Serializable request body whose only field is an eTag string.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ApproveClaimRequestEntity(
    val eTag: String,
)
