/*
 * Serializable record with an id, a name and an optional list of tracking options that defaults to
 * null.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class TorleTixEntity(
    val id: String,
    val name: String,
    val options: List<TrackingOptionEntity>? = null
)
