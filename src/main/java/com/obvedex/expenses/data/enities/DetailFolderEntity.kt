/*
 * Serializable folder record; both fields lack defaults, so decoding needs each present.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class DetailFolderEntity(
    val id: String,
    val name: String
)
