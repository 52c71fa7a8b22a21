/*
 * Serializable file reference holding an identifier and the file's MIME type.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class DetailFileEntity(
    val id: String,
    val mimeType: String,
)
