/*
 * Serializable pair of a property name and a reason, one entry in
 * ExpenseServiceBadRequest.problems.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ExpenseServiceProblem(
    val property: String, val reason: String,
)
