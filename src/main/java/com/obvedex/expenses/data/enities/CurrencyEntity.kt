/*
 * Serializable record of a currency's string id and its name.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class CurrencyEntity(
    val id: String,
    val name: String,
)
