/*
 * Serializable rate-plus-amount pair; an absent amount decodes as 0.0.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class CurrencyConversionEntity(
    val rate: CurrencyConversionRateEntity,
    val amount: Double = 0.0
)
