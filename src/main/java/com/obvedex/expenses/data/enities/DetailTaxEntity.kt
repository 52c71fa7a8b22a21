package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

/**
 *  DTO representing a tax item returned in the details response.
 */
@Serializable
data class DetailTaxEntity(
    val name: String,
    val code: String,
    val rate: Double
)
