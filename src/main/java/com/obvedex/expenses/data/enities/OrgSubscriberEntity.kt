/*
 * Serializable subscriber name and email; all four fields are required when decoding.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class OrgSubscriberEntity(
    val firstName: String,
    val lastName: String,
    val displayName: String,
    val email: String
)
