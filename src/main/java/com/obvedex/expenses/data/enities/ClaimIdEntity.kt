/*
 * Serializable wrapper holding one required, non-null claim id string.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ClaimIdEntity(
    val id: String
)
