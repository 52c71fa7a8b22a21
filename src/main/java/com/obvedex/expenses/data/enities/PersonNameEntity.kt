/*
 * Serializable name whose two string fields have no defaults, so decoding requires both keys.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class PersonNameEntity(
    val givenName: String,
    val familyName: String
)
