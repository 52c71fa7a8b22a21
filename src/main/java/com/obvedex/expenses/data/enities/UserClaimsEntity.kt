/*
 * Serializable page of claim overviews paired with its pagination details.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class UserClaimsEntity(
    val items: List<ClaimOverviewEntity>,
    val pagination: PaginationEntity
)
