/*
 * Serializable wrapper that reads a list of currency groups from the `groups` key.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class GroupedCurrenciesEntity(
    val  groups: List<CurrencyGroupEntity>
)
