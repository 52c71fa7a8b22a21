/*
 * Serializable record pairing a from string and a to string with a Double value.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class CurrencyConversionRateEntity(
    val from: String,
    val to: String,
    val value: Double,
)
