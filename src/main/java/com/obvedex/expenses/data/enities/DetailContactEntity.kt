/*
 * Serializable contact record that pairs an identifier and name with an availability flag.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class DetailContactEntity(
    val id: String,
    val name: String,
    val available: Boolean,
)
