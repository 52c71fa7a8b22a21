/*
 * Serializable error payload; every field defaults to null, so decoding accepts any of them being
 * absent.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    val correlationId: String? = null,
    val userMessage: String? = null,
    val developerMessage: String? = null,
    val type: String? = null,
    val statusCode: String? = null,
    val additionalInfo: AdditionalInfo? = null
)
