/*
 * Serializable request body for deleting a claim, holding only its eTag.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class DeleteClaimRequestEntity(
    val eTag: String,
)
