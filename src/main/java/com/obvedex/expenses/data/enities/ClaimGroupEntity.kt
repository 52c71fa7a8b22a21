/*
 * Mutable serializable group of claims under an optional id, with a showMore flag defaulting
 * false.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
class ClaimGroupEntity(
    var id: String? = null,
    var showMore: Boolean = false,
    var items: List<ClaimEntity>? = null
)
