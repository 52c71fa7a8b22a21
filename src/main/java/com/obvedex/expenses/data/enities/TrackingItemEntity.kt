/*
 * Serializable pair of a torleTixId string and an optional trackingOptionId that defaults to null.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class TrackingItemEntity(
    val torleTixId: String,
    val trackingOptionId: String? = null
)
