/*
 * Serializable account record pairing identifiers and an availability flag with tax-type default
 * and constraint strings.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class DetailAccountEntity(
    val id: String,
    val code: String,
    val name: String,
    val available: Boolean,
    val defaultTaxType: String,
    val taxTypeConstraint: String
)
