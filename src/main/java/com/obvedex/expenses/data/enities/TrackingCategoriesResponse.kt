/*
 * Wraps a serializable response whose only field is an items list of TorleTixEntity values.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class TrackingCategoriesResponse(
    val items: List<TorleTixEntity>
)
