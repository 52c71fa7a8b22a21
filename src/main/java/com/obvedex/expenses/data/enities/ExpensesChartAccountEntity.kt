/*
 * Serializable chart-account record holding an id and a useInExpense flag.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ExpensesChartAccountEntity(
    val id: String,
    val useInExpense: Boolean,
)
