/*
 * Serializable wrapper around a single list of CurrencyEntity values.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class CurrencyListDataStoreEntity(
    val list: List<CurrencyEntity>
)
