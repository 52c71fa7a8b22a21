/*
 * Serializable error body pairing a BadRequestType with its list of property problems.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class ExpenseServiceBadRequest(
    val type: BadRequestType,
    val problems: List<ExpenseServiceProblem>,
)
