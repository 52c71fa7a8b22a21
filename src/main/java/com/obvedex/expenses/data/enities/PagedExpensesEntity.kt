/*
 * Serializable pairing of pagination metadata with a list of expense-for-approval entities.
 */
package com.obvedex.expenses.data.enities

import kotlinx.serialization.Serializable

@Serializable
data class PagedExpensesEntity(
    val pagination: PaginationEntity,
    val items: List<ExpenseForApprovalEntity>,
)
