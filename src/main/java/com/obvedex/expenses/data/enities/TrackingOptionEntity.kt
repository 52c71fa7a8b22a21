/*
 * Serializable id-and-name pair, used as the element type of TorleTixEntity.options.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class TrackingOptionEntity(
    val id: String,
    val name: String
)
