/*
 * Serializable named group that holds a list of CurrencyEntity items.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class CurrencyGroupEntity(
    val name: String,
    val items: List<CurrencyEntity>,
)
