/*
 * Serializable account record with no default values, so decoding requires all seven fields,
 * including both usage flags.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ExpenseAccountEntity(
    val id: String,
    val name: String,
    val code: String,
    val type: String,
    val classType: String,
    val useInExpense: Boolean,
    val useInDistance: Boolean,
)
