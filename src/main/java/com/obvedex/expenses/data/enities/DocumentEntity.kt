/*
 * Serializable document reference; id and url are required, while name and mimeType default to
 * null.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class DocumentEntity(
    val id: String,
    val url: String,
    val name: String? = null,
    val mimeType: String? = null
)
