/*
 * Serializable record of an expense's purchaser, holding an id plus given and family names.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ExpenseDetailUserEntity(
    val id: String,
    val givenName: String,
    val familyName: String
)
