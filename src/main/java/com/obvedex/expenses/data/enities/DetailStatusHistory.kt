package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

/**
 *  DTO representing a status history returned in the details response.
 */
@Serializable
data class DetailStatusHistory(
    val id: String,
    val message: String?,
    val date: String,
    val status: String,
    val systemMessages: List<String>?,
    val displayName: String
)
