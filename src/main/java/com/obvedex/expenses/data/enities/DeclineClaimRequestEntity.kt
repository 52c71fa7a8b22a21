/*
 * Serializable record of an eTag, a status and a declineReason that may be null.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class DeclineClaimRequestEntity(
    val eTag: String,
    val status: String,
    val declineReason: String?,
)
