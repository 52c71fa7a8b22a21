/*
 * Serializable wrapper for a JSON object whose items field lists TaxRateEntity values.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class TaxRatesResponse(
    val items: List<TaxRateEntity>
)
