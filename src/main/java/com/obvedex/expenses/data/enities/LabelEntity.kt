/*
 * Serializable label record with a nullable id and required name.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class LabelEntity(
    val id: String?,
    val name: String,
)
