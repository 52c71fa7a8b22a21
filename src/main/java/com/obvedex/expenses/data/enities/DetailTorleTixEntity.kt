package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

/**
 * DTO representing a tracking category returned in the details response.
 */
@Serializable
data class DetailTorleTixEntity(
    val id: String,
    val name: String,
    val optionId: String?,
    val optionName: String?
)
