/*
 * Serializable project record; id, name and contactName are all required, non-null strings.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class DetailProjectEntity(
    val id: String,
    val name: String,
    val contactName: String,
)
