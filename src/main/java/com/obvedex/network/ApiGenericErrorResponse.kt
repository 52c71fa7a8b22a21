/*
 * Serializable API error body whose fields all default to null when absent.
 */
package com.obvedex.network

import kotlinx.serialization.Serializable

@Serializable
data class ApiGenericErrorResponse(
    val status: Int? = null,
    val code: Int? = null,
    val detail: String? = null,
    val eTag: String? = null,
)
