/*
 * Serializable base and target currency codes with a rate that may be null.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ClaimCurrencyEntity(
    val baseCurrencyCode: String,
    val currencyCode: String,
    val currencyRate: Double?
)
